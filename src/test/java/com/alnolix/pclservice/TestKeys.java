/*
 * Builds a throwaway certificate authority and signs test certificates with it by assembling DER
 * bytes by hand, since the platform offers no public certificate builder. certificate encodes the
 * to-be-signed part with der, name and time, signs it with SHA256withECDSA and lets
 * CertificateFactory parse the result, so a bad encoding fails there. Each instance makes its own
 * CA key pair and self-signed CA certificate when it is constructed. signed, keyStore and
 * clientTrustingCa all reuse that pair, so the keys and trust stores from one instance fit
 * together. Serial numbers come from one static counter that all instances share.
 */
package com.alnolix.pclservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** A CA and the EC keys and X.509 certificates it signs, made for the run. */
public final class TestKeys {
    /**
     * Milliseconds in one day, the unit for the from and to offsets, which count from the current
     * time.
     */
    public static final long DAY = 24L * 3600 * 1000;
    /**
     * Algorithm identifier SEQUENCE that each certificate carries twice: once inside the signed
     * part and again beside the signature.
     */
    private static final byte[] ECDSA_WITH_SHA256 = der(0x30, new byte[] {0x06, 0x08, 0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x04, 0x03, 0x02});
    /**
     * Incremented before each use, so the first certificate gets serial 1. BigInteger.toByteArray
     * adds a leading zero byte where one is needed, so 128 encodes as 00 80 and the INTEGER stays
     * positive.
     */
    private static int serial;

    public final KeyPair caKeys = newKeys();
    /**
     * Self-signed: the subject, issuer and signer are all the CA's own, valid from one day ago for
     * a year. It must follow caKeys, because field initialisers run in order and caKeys would
     * otherwise still be null.
     */
    public final X509Certificate ca = certificate("CN=Test CA", caKeys, "CN=Test CA", caKeys.getPrivate(), -DAY, 365 * DAY);

    /**
     * Makes 256-bit EC keys and rethrows the checked exception unchecked, so field initialisers
     * and tests can call this without handling it.
     */
    public static KeyPair newKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A certificate for keys signed by this CA, valid from now + from to now + to. */
    public X509Certificate signed(String subject, KeyPair keys, long from, long to) {
        return certificate(subject, keys, "CN=Test CA", caKeys.getPrivate(), from, to);
    }

    /** An X.509 v1 certificate, DER-encoded here. */
    public static X509Certificate certificate(String subject, KeyPair keys, String issuer, PrivateKey signer, long from, long to) {
        try {
            long now = System.currentTimeMillis();
            // The signed part holds the serial, the algorithm, the issuer, the validity as two
            // UTCTimes, the subject and the public key's X.509 encoding. It has no version field,
            // which DER readers take as v1.
            byte[] tbs = der(0x30, der(0x02, BigInteger.valueOf(++serial).toByteArray()), ECDSA_WITH_SHA256, name(issuer),
                    der(0x30, time(now + from), time(now + to)), name(subject), keys.getPublic().getEncoded());
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(signer);
            signature.update(tbs);
            // The signature goes in a BIT STRING whose first byte, 0, counts the unused bits.
            byte[] signed = der(0x30, tbs, ECDSA_WITH_SHA256, der(0x03, new byte[] {0}, signature.sign()));
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(signed));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PKCS12 file holding keys with the chain certificate, CA. */
    public File keyStore(File file, String password, KeyPair keys, X509Certificate certificate) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // load(null, null) creates an empty store; a KeyStore used before load throws.
        store.load(null, null);
        // The chain lists the leaf first and the CA after it. The same password protects the entry
        // and, below, the file.
        store.setKeyEntry("key", keys.getPrivate(), password.toCharArray(), new X509Certificate[] {certificate, ca});
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
        return file;
    }

    /** TLS client sockets that trust this CA. */
    public SSLSocketFactory clientTrustingCa() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("ca", ca);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // No key managers are given, so the client presents no certificate; a null SecureRandom
        // takes the default.
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    private static byte[] name(String cn) {
        byte[] oid = {0x06, 0x03, 0x55, 0x04, 0x03};
        // Keeps only the text after the first three characters, the "CN=" prefix, so "CN=Test CA"
        // becomes a Name with one common-name attribute "Test CA" as a UTF8String (tag 0x0C). Any
        // other attributes in the string are not parsed.
        return der(0x30, der(0x31, der(0x30, oid, der(0x0C, cn.substring(3).getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] time(long millis) {
        // UTCTime in UTC: a two-digit year, then month, day, hours, minutes and seconds, then Z.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(0x17, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Wraps the concatenated parts in one tag-length-value element. A length up to 127 takes a
     * single byte, 128 to 255 take 0x81 and one byte, and larger ones take 0x82 and two bytes, so
     * 300 becomes 82 01 2C. The last write keeps only the low byte, so the two-byte form covers
     * lengths up to 65535.
     */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts)
            body.writeBytes(part);
        int length = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length > 255) {
            out.write(0x82);
            out.write(length >> 8);
        } else if (length > 127) {
            out.write(0x81);
        }
        out.write(length & 0xff);
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }
}
