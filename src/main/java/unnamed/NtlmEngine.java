/*
 * Declares the two client steps of NTLM: building the Type 1 negotiate message, and building the
 * Type 3 authentication message from credentials and the server's challenge.
 */
package unnamed;

public interface NtlmEngine {
      String generateType1Msg(final String domain, final String workstation) throws cz.msebera.android.httpclient.impl.auth.NTLMEngineException;
      String generateType3Msg(final String username, final String password, final String domain, final String workstation,
              final String challenge) throws cz.msebera.android.httpclient.impl.auth.NTLMEngineException;
  }
