/*
 * Checks that the resolver's test program prints the NAPTR record of its sample name, and that
 * this line parses back into a NaptrRecord with the record's URL.
 */
package resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.StandIns;

public class TestMainTest {

    @BeforeClass
    public static void setUp() throws Exception {
        StandIns.dns();
    }

    @Test
    public void mainPrintsTheNaptrRecordOfItsSampleName() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            // Output goes to buf here, and the finally block restores System.out even if main
            // throws, so later tests print normally.
            test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String line = buf.toString().trim();
        assertEquals("100 10 u EPC+ws !^.*$!http://127.0.0.1:8072/epc/1234567! .", line);
        NaptrRecord record = new NaptrRecord(line);
        // The URL is the replacement between the second and third "!" of the record's regexp
        // field.
        assertEquals("http://127.0.0.1:8072/epc/1234567", record.getUrl());
    }

    @Test
    public void nameWithoutRecordGivesNothing() {
        // A name with no record yields an empty result, not null.
        assertTrue(test.getDnsRes("nothing.ons-root.example", "127.0.0.1").isEmpty());
    }
}
