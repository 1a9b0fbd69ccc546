package CodeConverter;

import resolver.Decoder;

public class Service {
    /**
     * Delegates to Decoder unchanged; main passes a sample code and type through it.
     */
    public static String toDomainName(String code, String type) {
        return Decoder.toDomainName(code, type);
    }
    public static void main(String[] args) {
        String code = "0154358514627445102011091221578964918";
        String type = "1.2.3.4";
        System.out.println(toDomainName(code,type));
    }
}
