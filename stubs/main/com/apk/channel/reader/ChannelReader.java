package com.apk.channel.reader;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the outside channel reader, which no registry serves: it reads the channel that a
 * packaging step wrote into the apk, from the ZIP comment or from an entry's name.
 */
public class ChannelReader {
    private static final String CHANNEL_ENTRY = "META-INF/channel_";

    /**
     * The apk's ZIP comment; null when there is none or the file is no readable zip.
     */
    public static String readChannel(File apk) {
        try {
            ZipFile zip = new ZipFile(apk);
            String comment = zip.getComment();
            zip.close();
            return comment == null || comment.isEmpty() ? null : comment;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The name after "META-INF/channel_" of the first such entry; null when there is none or the
     * file is no readable zip.
     */
    public static String readChannelFallback(File apk) {
        try {
            ZipFile zip = new ZipFile(apk);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(CHANNEL_ENTRY)) {
                        return name.substring(CHANNEL_ENTRY.length());
                    }
                }
                return null;
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
