package fenvador.cipher;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * RSA with one 1024-bit key pair fixed in the class, so a text ciphered in one run deciphers in
 * another. The UTF-8 bytes of the text are cut into blocks of at most 126 bytes; each block, with
 * a leading byte 1 that keeps its leading zero bytes, is read as a number m &lt; n and ciphered as
 * m^e mod n. The cipher text is one hexadecimal number a line.
 */
public class RSA {

    // modulus n = p*q (p and q are 512-bit primes)
    private static final BigInteger N = new BigInteger(
        "c93a73a51ee17285bd4ab5b9c19e46eb4338b2197ff9def9c325af787ebde1bbb3eb31b91521fcc8ec07cd61d4c61dd0d7356a5aeaf52572177656eec6eb306e"
        + "b4f94c5c0a447d13106a4829df90db53937e3e9bea43e8aa6d64c48d22c8cc26e4a185139cd258ca646a02cd56902c669c871951d31e27114c9dd1db5bb75c87", 16);
    // public exponent e
    private static final BigInteger E = BigInteger.valueOf(65537);
    // private exponent d = e^-1 mod (p-1)(q-1)
    private static final BigInteger D = new BigInteger(
        "8b5fc0d98d19f988482386dab2103e6e9490a04aa929181745e2c43661128356ceb708297949a11c48dede91f41d846931a5fd941b48d036c5a9616ce0b9e540"
        + "8d3157e6884cb5ca529c1b58e233b0af204d295bd6548ea4e0908d6f7ca60d167d19d4c3ab27b87f59b22827dd928de142b1029f532dff9947c93170e0abe51", 16);
    // text bytes a block: with the leading 1 the number stays below 2^1016 < n
    private static final int BLOCK = 126;

    /**
     * Ciphers a text: one hexadecimal number a block, one block a line ("" for "").
     */
    public static String cipher(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i += BLOCK) {
            // The block has one extra byte for the leading 1. For example, 300 text bytes give
            // blocks of 127, 127 and 49 bytes.
            byte[] block = new byte[Math.min(BLOCK, bytes.length - i) + 1];
            block[0] = 1;
            System.arraycopy(bytes, i, block, 1, block.length - 1);
            // Lines are separated by '\n' with none after the last. Empty text gives no block and
            // returns "".
            if (i > 0) sb.append('\n');
            sb.append(new BigInteger(1, block).modPow(E, N).toString(16));
        }
        return sb.toString();
    }

    /**
     * Deciphers a text made by {@link #cipher(String)}; the numbers may be separated by any
     * blanks. Throws IllegalArgumentException when a block is not a number this key ciphered.
     */
    public static String decipher(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty text splits to [""], which the next line skips, so "" deciphers to "".
        for (String number : text.trim().split("\\s+")) {
            if (number.isEmpty()) continue;
            byte[] block = null;
            try {
                // A non-hex token leaves block null and is reported below as not a cipher text.
                block = new BigInteger(number, 16).modPow(D, N).toByteArray();
            } catch (NumberFormatException ex) {}
            // A genuine block always starts with byte 1, and toByteArray adds no sign byte before
            // it. Zero and numbers from other keys give another first byte and are rejected.
            if (block == null || block[0] != 1)
                throw new IllegalArgumentException("Not an RSA cipher text: " + number);
            out.write(block, 1, block.length - 1);
        }
        // The bytes of all blocks are joined before decoding, so a UTF-8 character split between
        // two blocks is restored.
        return out.toString(StandardCharsets.UTF_8);
    }
}
