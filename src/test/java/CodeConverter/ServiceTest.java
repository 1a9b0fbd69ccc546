package CodeConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ServiceTest {

    @Test
    public void mainPrintsTheDomainNameOfItsSampleCode() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // System.out is restored in finally so later tests never write into the buffer; trim drops
        // the line break.
        System.setOut(new PrintStream(buf, true));
        try {
            Service.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("2744.43585146.resolver.example", buf.toString().trim());
    }

    @Test
    public void oidOutsideTheDataFolderOrMissingGivesNull() {
        assertNull(Service.toDomainName("0154358514627445102011091221578964918", "../pom"));
        assertNull(Service.toDomainName("0154358514627445102011091221578964918", "9.9.9"));
    }
}
