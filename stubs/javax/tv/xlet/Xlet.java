// Stand-in for the Blu-ray player's platform (Java TV): the calls that the disc's Xlets answer.
package javax.tv.xlet;

public interface Xlet {
	void initXlet(final XletContext ctx) throws XletStateChangeException;

	void startXlet() throws XletStateChangeException;

	void pauseXlet();

	void destroyXlet(final boolean unconditional) throws XletStateChangeException;
}
