// Stand-in for the Blu-ray player, the host that runs a disc's Xlet:
//   DiscPlayer <disc root> <Xlet class> <playlist id>
// It plays a title clock (media time advancing at its rate) that the service context hands as
// the title's Player, and keeps PSR 6 = the playlist id and PSR 8 = the clock in 45 kHz ticks.
// A line on standard input destroys the Xlet.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Timer;
import java.util.TimerTask;

import javax.media.Player;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.bluray.system.RegisterAccess;

public final class DiscPlayer implements XletContext, ServiceContext, InvocationHandler {
	private final ServiceContentHandler[] handlers = { (ServiceContentHandler) Proxy.newProxyInstance(
		Player.class.getClassLoader(), new Class[] { Player.class, ServiceContentHandler.class }, this) };

	// The media time at `since` (wall clock, ms), and the rate from then on.
	private long nanos = 0;
	private long since = System.currentTimeMillis();
	private float rate = 1;

	public DiscPlayer(final int playlist) {
		RegisterAccess.getInstance().setPSR(6, playlist);
	}

	public Xlet start(final String xletClass) throws Exception {
		final Xlet xlet = (Xlet) Class.forName(xletClass).newInstance();
		xlet.initXlet(this);
		xlet.startXlet();
		return xlet;
	}

	public ServiceContentHandler[] getServiceContentHandlers() {
		return handlers;
	}

	public synchronized long getMediaNanoseconds() {
		return nanos + (long) ((System.currentTimeMillis() - since) * 1000000L * rate);
	}

	public synchronized float getRate() {
		return rate;
	}

	// The title's Player: the Xlet calls these two of its methods.
	public synchronized Object invoke(final Object proxy, final Method m, final Object[] args) {
		if (m.getName().equals("getMediaNanoseconds")) return new Long(getMediaNanoseconds());
		if (!m.getName().equals("setRate")) throw new UnsupportedOperationException(m.getName());
		nanos = getMediaNanoseconds();
		since = System.currentTimeMillis();
		rate = ((Float) args[0]).floatValue();
		return args[0];
	}

	public static void main(final String[] args) throws Exception {
		System.setProperty("bluray.vfs.root", args[0]);
		final DiscPlayer player = new DiscPlayer(Integer.parseInt(args[2]));
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				RegisterAccess.getInstance().setPSR(8, (int) (player.getMediaNanoseconds() / 1000000 * 45));
			}
		}, 0, 100);
		final Xlet xlet = player.start(args[1]);
		new BufferedReader(new InputStreamReader(System.in)).readLine();
		xlet.destroyXlet(true);
	}
}
