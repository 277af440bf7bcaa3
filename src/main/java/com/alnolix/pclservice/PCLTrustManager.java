/*
 * Trust manager that accepts a certificate chain only if PKIX path validation succeeds against one
 * CA certificate read from the stream given to the constructor. The constructor puts that
 * certificate into an in-memory key store, and client and server checks both run the same
 * validation against it with revocation checking turned off.
 */
package com.alnolix.pclservice;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.X509TrustManager;

public class PCLTrustManager implements X509TrustManager {

    static final String TAG = "PCLSERVICELIB_2.08.00";
	private KeyStore trustStore = null;

	public PCLTrustManager(InputStream stream) {
		
		CertificateFactory cf;
		try {
			cf = CertificateFactory.getInstance("X.509");

			// Reads one X.509 certificate from the stream; the stream is not closed here.
			X509Certificate ca = (X509Certificate) cf.generateCertificate(stream);

			PclService.PclLog.d(TAG, "ca = " + ca.toString());

			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty store that lives only in memory.
			trustStore.load(null);

			// The alias is the CA's subject name, and this is the store's only entry.
			trustStore.setCertificateEntry(ca.getSubjectX500Principal()
					.getName(), ca);

		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {

        CertPathValidator certPathValidator = null;
        CertPath certPath = null;
        PKIXParameters params = null;

        try {
            certPathValidator = CertPathValidator.getInstance("PKIX");

            certPath = CertificateFactory.getInstance("X509").generateCertPath(Arrays.asList(chain));

            params = new PKIXParameters(trustStore);
            // With revocation off, no CRL or OCSP lookup is made during validation.
            params.setRevocationEnabled(false);

        } catch (KeyStoreException e) {
            PclService.PclLog.e(TAG, Log.getStackTraceString(e));
        } catch (InvalidAlgorithmParameterException e) {
            PclService.PclLog.e(TAG, Log.getStackTraceString(e));
        } catch (NoSuchAlgorithmException e) {
            PclService.PclLog.e(TAG, Log.getStackTraceString(e));
        }
        try {
            // Validation failures are logged and rethrown as CertificateException, which is how
            // the TLS layer learns the peer is rejected.
            certPathValidator.validate(certPath, params);

        } catch (CertPathValidatorException e) {
            PclService.PclLog.e(TAG, Log.getStackTraceString(e));
            throw new CertificateException(e);
        } catch (InvalidAlgorithmParameterException e) {
            PclService.PclLog.e(TAG, Log.getStackTraceString(e));
            throw new CertificateException(e);
        }

	}

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // Validate the chain against the same trust store
        checkClientTrusted(x509Certificates, s);
    }

    @Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
