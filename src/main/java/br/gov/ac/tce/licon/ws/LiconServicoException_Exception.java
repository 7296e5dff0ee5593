package br.gov.ac.tce.licon.ws;

/**
 * Falha (fault) do web service de autorização do LICON.
 */
public class LiconServicoException_Exception extends Exception {

    private static final long serialVersionUID = 1L;

    public LiconServicoException_Exception(String message) {
        super(message);
    }

}
