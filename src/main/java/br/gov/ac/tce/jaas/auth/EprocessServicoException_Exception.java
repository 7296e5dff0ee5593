package br.gov.ac.tce.jaas.auth;

/**
 * Falha (fault) do web service de autorização do e-Process.
 */
public class EprocessServicoException_Exception extends Exception {

    private static final long serialVersionUID = 1L;

    public EprocessServicoException_Exception(String message) {
        super(message);
    }

}
