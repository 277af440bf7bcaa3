/*
 * Checks PCLTrustManager built from a CA certificate. A chain signed by that CA and within its
 * validity is accepted on both client and server checks, while a self-signed or expired one is
 * rejected. It also checks that PCLFileSharingResult.get maps numbers to results, and unknown
 * numbers to the Unknown result.
 */
package com.alnolix.pclservice;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * ConscryptMode OFF makes Robolectric use the JVM's own security providers rather than Conscrypt.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PCLTrustManagerTest {
    @Test
    public void acceptsOnlyChainsSignedByItsCa() throws Exception {
        TestKeys keys = new TestKeys();
        // The trust manager reads the CA from its DER encoding.
        PCLTrustManager trust = new PCLTrustManager(new ByteArrayInputStream(keys.ca.getEncoded()));
        // The certificate is valid from a day ago to a day ahead.
        X509Certificate terminal = keys.signed("CN=terminal", TestKeys.newKeys(), -TestKeys.DAY, TestKeys.DAY);
        trust.checkClientTrusted(new X509Certificate[] {terminal}, "EC");
        trust.checkServerTrusted(new X509Certificate[] {terminal}, "EC");

        KeyPair other = TestKeys.newKeys();
        // It is signed with its own key, so whatever issuer name it carries, its signature does
        // not verify against the CA.
        X509Certificate selfSigned = TestKeys.certificate("CN=terminal", other, "CN=Test CA", other.getPrivate(), -TestKeys.DAY, TestKeys.DAY);
        assertThrows(CertificateException.class, () -> trust.checkClientTrusted(new X509Certificate[] {selfSigned}, "EC"));
        // Its validity ended a day ago.
        X509Certificate expired = keys.signed("CN=terminal", TestKeys.newKeys(), -2 * TestKeys.DAY, -TestKeys.DAY);
        assertThrows(CertificateException.class, () -> trust.checkServerTrusted(new X509Certificate[] {expired}, "EC"));
    }

    @Test
    public void mapsFileSharingResultCodes() {
        org.junit.Assert.assertEquals(PCLFileSharingResult.PCLFileSharingResultTimeoutError, PCLFileSharingResult.get(-10006));
        org.junit.Assert.assertEquals(PCLFileSharingResult.PCLFileSharingResultOk, PCLFileSharingResult.get(0));
        // 5 maps to no known result and gives Unknown.
        org.junit.Assert.assertEquals(PCLFileSharingResult.PCLFileSharingResultUnknown, PCLFileSharingResult.get(5));
    }
}
