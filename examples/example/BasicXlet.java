package example;

import com.pelreto.talk.bdbasic.JargonTalkBasic;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

/**
 * The library's example: a disc's own Xlet that talks through JargonTalkBasic while it runs.
 */
public final class BasicXlet implements Xlet {
	public final void initXlet(final XletContext xctx) { }

	public final void startXlet() {
		JargonTalkBasic.instance.open();
	}

	public final void pauseXlet() { }

	public final void destroyXlet(final boolean unconditional) {
		JargonTalkBasic.instance.close();
	}
}
