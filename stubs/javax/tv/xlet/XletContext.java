// Stand-in for the Blu-ray player's platform (Java TV): what the player hands an Xlet.
package javax.tv.xlet;

public interface XletContext { }
