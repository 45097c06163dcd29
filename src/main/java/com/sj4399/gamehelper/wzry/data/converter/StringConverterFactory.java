/*
 * Plugs into Retrofit as a converter factory for the String type only. For any other type both
 * factory methods return null, so Retrofit moves on to its next factory. Responses are decoded in
 * the charset given at construction, with their line breaks dropped, before unescape resolves
 * backslash escapes. Requests ignore that charset.
 */
package com.sj4399.gamehelper.wzry.data.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String request bodies to text/plain and reads response bodies into a single
 * {@linkplain String String}, unescaping unicode escape sequences in it.
 */
public class StringConverterFactory extends Converter.Factory {
    /**
     * Names no charset, so OkHttp encodes request strings as UTF-8.
     */
    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");
    /**
     * Used only for responses; an unknown charset name makes convert throw
     * UnsupportedEncodingException.
     */
    private String charset;

    public static StringConverterFactory create(String charset) {
        return new StringConverterFactory(charset);
    }

    public StringConverterFactory(String charset) {
        this.charset = charset;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                 Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new BodyConverter();
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                            Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, Retrofit retrofit) {
        return String.class.equals(type)
                ? new Converter<String, RequestBody>() {

            @Override
            public RequestBody convert(String value) throws IOException {
                return RequestBody.create(TEXT_PLAIN, value);
            }
        } : null;
    }

    private final class BodyConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException {
            try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(value.byteStream(),
                    charset));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so a body of the two lines "a" and "b" becomes
            // "ab"; escaped \n sequences inside JSON text are still two chars here and reach
            // unescape intact.
            while ((line = reader.readLine()) != null){
                builder.append(line);
            }
            if (reader != null) {
                reader.close();
            }
           return unescape(builder.toString());
            } finally {
                // Closing in finally releases the body even when reading or unescape throws.
                value.close();
            }
        }
    }

    /**
     * Converts a string containing unicode escape sequences and \t, \r, \n, \f escapes
     * to a normal string.
     *
     * @param theString the escaped string
     * @return the string with all escapes resolved
     */
    private static String unescape(String theString) {

        char aChar;
        int len = theString.length();
        // Each escape shrinks (2 or 6 chars become 1), so the output is never longer than the
        // input and len is enough capacity.
        StringBuffer outBuffer = new StringBuffer(len);

        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                // A lone backslash at the very end makes this charAt throw
                // StringIndexOutOfBoundsException.
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;

                    // Exactly four hex digits are read; a shorter tail throws
                    // StringIndexOutOfBoundsException.
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the total four bits left and adds its value:
                                // the digits 4, e, 2, d give 4, 78, 1250, 20013, which is 0x4E2D.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex digit aborts the whole conversion, so convert throws
                                // instead of returning a body.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // Four hex digits peak at 0xFFFF, so the cast loses nothing; a surrogate pair
                    // arrives as two escapes and becomes two chars.
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other escaped char is kept as is, so
                    // an escaped quote gives a quote and a doubled backslash gives one backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }
}
