package com.allevio.zxing.client.android.iot.mobile.Decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.StandIns;

public class ServiceTest {
    private static final String CODE = "0154358514627445102011091221578964918";
    private static String rule;

    @BeforeClass
    public static void setUp() throws Exception {
        // DATA/1.2.3.4.xml holds the 1.2.3.4 rule exactly as MainActivity writes it.
        rule = new String(Files.readAllBytes(Paths.get("DATA/1.2.3.4.xml")), StandardCharsets.UTF_8);
        StandIns.dns();
    }

    @Test
    public void codeBecomesDomainNameAndServiceUrl() {
        // Digits 3 to 14 of CODE, 435851462744, split 8 + 4 into 43585146 and 2744, which the name
        // lists last part first.
        String domain = Service.toDomainName(CODE, rule);
        assertEquals("2744.43585146.resolver.example", domain);
        assertEquals("http://127.0.0.1:8072/IotService.asmx", Service.toIP(domain, "127.0.0.1"));
    }

    @Test
    public void partitionValuePicksTheRow() {
        // Last digit 7: the 12 digits split 7 + 5 instead of 8 + 4.
        assertEquals("62744.4358514.resolver.example",
                Service.toDomainName(CODE.substring(0, 36) + "7", rule));
    }

    @Test
    public void codeShorterThanTheRuleGivesNull() {
        // Dropping the first digit leaves 36 digits, fewer than the rule's code-length of 37.
        assertNull(Service.toDomainName(CODE.substring(1), rule));
    }

    @Test
    public void partitionValueWithNoRowGivesNull() {
        assertNull(Service.toDomainName(CODE.substring(0, 36) + "5", rule));
    }

    @Test
    public void malformedRuleGivesNull() {
        // Both the unclosed element and the non-numeric length must give null rather than throw.
        assertNull(Service.toDomainName(CODE, rule.replace("</code-length>", "")));
        assertNull(Service.toDomainName(CODE, rule.replace("<code-length>37", "<code-length>x")));
    }

    @Test
    public void nameWithoutRecordGivesNull() {
        assertNull(Service.toIP("1.2.resolver.example", "127.0.0.1"));
        // A null name must also give null, not throw.
        assertNull(Service.toIP(null, "127.0.0.1"));
    }
}
