package com.fenridex.sofia.slicer;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    /**
     * Reading all output before waitFor keeps a full pipe from stalling the process; a nonzero
     * exit fails with the output as message.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        run("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res", "-F", "target/slicer.ap_");
        // Dots become underscores so the package and dotted resource names match the expected
        // entry text.
        String table = run("aapt", "dump", "resources", "target/slicer.ap_").replace('.', '_');
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                // %08x zero-pads, so value 1 in nested type drawable, field icon gives resource
                // 0x00000001 com_fenridex_sofia_slicer:drawable/icon:.
                String entry = String.format("resource 0x%08x com_fenridex_sofia_slicer:%s/%s:",
                        field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, table.contains(entry));
            }
        }
    }
}
