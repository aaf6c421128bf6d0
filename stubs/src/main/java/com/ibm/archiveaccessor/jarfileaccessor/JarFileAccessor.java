// Stand-in for the outside archive library (this package): adds a file to, or removes it from, a jar, over java.util.zip.
package com.ibm.archiveaccessor.jarfileaccessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class JarFileAccessor {

    private final File jar;

    public JarFileAccessor(String jarPath) {
        jar = new File(jarPath);
    }

    /** Stores the file in the jar under its own name, replacing an entry of that name. */
    public void add(String filePath) throws IOException {
        File file = new File(filePath);
        rewrite(file.getName(), file);
    }

    /** Removes the entry named like the file from the jar. */
    public void remove(String filePath) throws IOException {
        rewrite(new File(filePath).getName(), null);
    }

    private void rewrite(String entryName, File addition) throws IOException {
        File tmp = new File(jar.getPath() + ".tmp");
        byte[] buf = new byte[8192];
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp));
        try {
            if (jar.exists()) {
                ZipInputStream in = new ZipInputStream(new FileInputStream(jar));
                try {
                    for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                        if (e.getName().equals(entryName)) continue;
                        out.putNextEntry(new ZipEntry(e.getName()));
                        copy(in, out, buf);
                    }
                } finally {
                    in.close();
                }
            }
            if (addition != null) {
                out.putNextEntry(new ZipEntry(entryName));
                InputStream in = new FileInputStream(addition);
                try {
                    copy(in, out, buf);
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
        if (jar.exists() && !jar.delete() || !tmp.renameTo(jar))
            throw new IOException("Cannot replace " + jar);
    }

    private static void copy(InputStream in, ZipOutputStream out, byte[] buf) throws IOException {
        for (int n = in.read(buf); n > 0; n = in.read(buf)) out.write(buf, 0, n);
    }
}
