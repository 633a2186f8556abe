/*
 * Holds a fixed table of Gson type adapters and the factories that bind them to Java types, all
 * created once when the class is initialised. Most adapters are paired with a factory built by one
 * of four helper overloads, which take one type, a primitive and boxed pair, or a base type and a
 * subtype, together with an adapter. A few adapters and factories stand alone. The nested enum
 * adapter builds two lookup maps from an enum's constants in its constructor and answers every
 * read and write from them.
 */
package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class u {
    public static final TypeAdapter<Class> a = new v();
    /**
     * Static fields initialise in textual order, so each factory must stay below the adapter field
     * it reads; moved above it, the factory would receive null.
     */
    public static final TypeAdapterFactory b = a(Class.class, a);
    public static final TypeAdapter<BitSet> c = new ag();
    public static final TypeAdapterFactory d = a(BitSet.class, c);
    public static final TypeAdapter<Boolean> e = new ar();
    public static final TypeAdapter<Boolean> f = new au();
    /**
     * g is built from both boolean.class and Boolean.class with adapter e; f, the other Boolean
     * adapter, gets no factory here.
     */
    public static final TypeAdapterFactory g = a(boolean.class, Boolean.class, e);
    public static final TypeAdapter<Number> h = new av();
    public static final TypeAdapterFactory i = a(byte.class, Byte.class, h);
    public static final TypeAdapter<Number> j = new aw();
    public static final TypeAdapterFactory k = a(short.class, Short.class, j);
    public static final TypeAdapter<Number> l = new ax();
    public static final TypeAdapterFactory m = a(int.class, Integer.class, l);
    /**
     * n, o and p are Number adapters with no factory in this class; only q is wrapped, for
     * Number.class.
     */
    public static final TypeAdapter<Number> n = new ay();
    public static final TypeAdapter<Number> o = new az();
    public static final TypeAdapter<Number> p = new w();
    public static final TypeAdapter<Number> q = new x();
    public static final TypeAdapterFactory r = a(Number.class, q);
    public static final TypeAdapter<Character> s = new y();
    public static final TypeAdapterFactory t = a(char.class, Character.class, s);
    public static final TypeAdapter<String> u = new z();
    /**
     * The BigDecimal and BigInteger adapters v and w are declared without factories.
     */
    public static final TypeAdapter<BigDecimal> v = new aa();
    public static final TypeAdapter<BigInteger> w = new ab();
    public static final TypeAdapterFactory x = a(String.class, u);
    public static final TypeAdapter<StringBuilder> y = new ac();
    public static final TypeAdapterFactory z = a(StringBuilder.class, y);
    public static final TypeAdapter<StringBuffer> A = new ad();
    public static final TypeAdapterFactory B = a(StringBuffer.class, A);
    public static final TypeAdapter<URL> C = new ae();
    public static final TypeAdapterFactory D = a(URL.class, C);
    public static final TypeAdapter<URI> E = new af();
    public static final TypeAdapterFactory F = a(URI.class, E);
    public static final TypeAdapter<InetAddress> G = new ah();
    /**
     * H uses the one-type b overload instead of a; Q below does the same for com.google.gson.v.
     */
    public static final TypeAdapterFactory H = b(InetAddress.class, G);
    public static final TypeAdapter<UUID> I = new ai();
    public static final TypeAdapterFactory J = a(UUID.class, I);
    /**
     * K and R are factories constructed directly, without an adapter field or helper method.
     */
    public static final TypeAdapterFactory K = new aj();
    public static final TypeAdapter<Calendar> L = new al();
    /**
     * M is the only factory here built from a base type and a subtype: Calendar with
     * GregorianCalendar, sharing adapter L.
     */
    public static final TypeAdapterFactory M = b(Calendar.class, GregorianCalendar.class, L);
    public static final TypeAdapter<Locale> N = new am();
    public static final TypeAdapterFactory O = a(Locale.class, N);
    public static final TypeAdapter<com.google.gson.v> P = new an();
    public static final TypeAdapterFactory Q = b(com.google.gson.v.class, P);
    public static final TypeAdapterFactory R = new ao();

    public static <TT> TypeAdapterFactory a(Class<TT> type, TypeAdapter<TT> typeAdapter) {
        return new ap(type, typeAdapter);
    }

    public static <TT> TypeAdapterFactory a(Class<TT> primitiveType, Class<TT> boxedType,
            TypeAdapter<? super TT> typeAdapter) {
        return new aq(primitiveType, boxedType, typeAdapter);
    }

    public static <TT> TypeAdapterFactory b(Class<TT> baseType, TypeAdapter<TT> typeAdapter) {
        return new at(baseType, typeAdapter);
    }

    public static <TT> TypeAdapterFactory b(Class<TT> baseType, Class<? extends TT> subType,
            TypeAdapter<? super TT> typeAdapter) {
        return new as(baseType, subType, typeAdapter);
    }

    // Maps enum constants to their names, honouring a serialized-name annotation on the constant
    static final class a_2<T extends Enum<T>> extends TypeAdapter {
        /**
         * Lookup from JSON string to constant; a later constant with the same string overwrites an
         * earlier one, so reads return the last of them.
         */
        private final Map<String, T> a = new HashMap<>();
        /**
         * Reverse lookup used when writing, with one entry per constant.
         */
        private final Map<T, String> b = new HashMap<>();

        /**
         * Fills both maps from every constant in declaration order, keyed by the constant's name
         * or, when its field carries SerializedName, by the string returned by the annotation's
         * a().
         */
        public a_2(Class<T> enumClass) {
            try {
                for (Enum e : enumClass.getEnumConstants()) {
                    String s = e.name();
                    SerializedName annotation = enumClass.getField(s).getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        s = annotation.a();
                    }
                    ((Map) a).put(s, e);
                    ((Map) b).put(e, s);
                }
                return;
            } catch (NoSuchFieldException e) {
                // getField on a constant's own name cannot fail for an enum, since each constant
                // is a public field of that name.
                throw new AssertionError();
            }
        }

        /**
         * A JSON null is consumed and yields null; any other token is read with nextString, and a
         * string matching no key also yields null rather than an error.
         */
        public T a(JsonReader reader) throws IOException {
            Enum e;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                e = null;
            } else {
                e = a.get(reader.nextString());
            }
            return (T) e;
        }

        public void a(JsonWriter writer, T e) throws IOException {
            // A null constant is written as JSON null through value(String).
            writer.value(e == null ? null : b.get(e));
        }

        /**
         * Untyped override for the raw superclass: it casts to the enum type and delegates, so a
         * non-enum argument fails with ClassCastException.
         */
        @Override
        public void a(JsonWriter writer, Object o) throws IOException {
            a(writer, (T) (Enum) o);
        }

        /**
         * Delegates to the typed read above.
         */
        @Override
        public Object b(JsonReader reader) throws IOException {
            return a(reader);
        }
    }
}
