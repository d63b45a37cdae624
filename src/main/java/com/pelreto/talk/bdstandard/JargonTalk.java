package com.pelreto.talk.bdstandard;

import java.io.File;
import java.io.IOException;

/**
 * Blu-ray messaging API for Jargon Talk. The playback status is taken from a
 * {@link JargonTalkHandler}, and incoming requests are passed on to it.
 */
public abstract class JargonTalk {

	/**
	 * <P>Creates a new JargonTalk instance.
	 */
	public static JargonTalk newInstance() { return new JargonTalkImpl(); }

	/**
	 * <p>Opens using the jargontalk.properties file in the disc's BDMV/JAR/05005 directory.
	 */
	public abstract void open(JargonTalkHandler jth) throws IOException, IllegalStateException; 

	/**
	 * <p>Opens using the given properties file, which supplies the debug flag and the topic.
	 */
	public abstract void open(File propertiesFile, JargonTalkHandler jth) throws IOException, IllegalStateException; 

	/**
	 * <P>Closes the connection and stops the status updates.
	 */
	public abstract void close();
}
