/*
 * Holds the debug flag and topic read from a properties file. Until loadProperties succeeds,
 * isDebug returns false and getTopic returns null.
 */
package com.pelreto.talk.bdstandard;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

final class Config {
    private boolean debug;
    private String topic;

    final void loadProperties(File path) throws IOException  {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);

            final Properties p = new Properties();

            p.load(fis);

            debug = "true".equalsIgnoreCase(p.getProperty("debug"));
            topic = p.getProperty("topic");
        } 
        catch (IOException e) {
        	throw e;
        }
        catch (Exception e) {
        	// Any failure that is not I/O, such as the IllegalArgumentException that
        	// Properties.load raises on a malformed escape, becomes an IOException. Callers
        	// therefore handle one exception type.
        	throw new IOException(e.getMessage());
        }
        finally {
            try { if (fis != null) fis.close(); } catch (IOException e) { }
        }
    }

    final boolean isDebug() { return debug; }
    final String getTopic() { return topic; }

    static void reset() { }
}
