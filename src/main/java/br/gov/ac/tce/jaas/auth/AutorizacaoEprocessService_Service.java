/*
 * JAX-WS client factory for the e-Process authorization service. It takes the WSDL location from
 * the system property eprocess.wsdl and falls back to a built-in default. A malformed location
 * does not break class loading: the static block stores the wrapped error, and each constructor
 * call throws it again. Once built, the service hands out typed port proxies for
 * AutorizacaoEprocessService.
 */
package br.gov.ac.tce.jaas.auth;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

@WebServiceClient(name = "AutorizacaoEprocessWService", 
                  targetNamespace = "http://auth.jaas.tce.ac.gov.br/", 
                  wsdlLocation = "http://servicos.example/eprocess/AutorizacaoEprocessWService?wsdl")
public class AutorizacaoEprocessService_Service extends Service {

    private final static URL AUTORIZACAOEPROCESSSERVICE_WSDL_LOCATION;
    private final static WebServiceException AUTORIZACAOEPROCESSSERVICE_EXCEPTION;
    private final static QName AUTORIZACAOEPROCESSSERVICE_QNAME = new QName("http://auth.jaas.tce.ac.gov.br/", "AutorizacaoEprocessWService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // Read once at class initialization, so the property must be set before this class is
            // first used.
            url = new URL(System.getProperty("eprocess.wsdl", "http://servicos.example/eprocess/AutorizacaoEprocessWService?wsdl"));
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        AUTORIZACAOEPROCESSSERVICE_WSDL_LOCATION = url;
        AUTORIZACAOEPROCESSSERVICE_EXCEPTION = e;
    }

    public AutorizacaoEprocessService_Service() {
        super(__getWsdlLocation(), AUTORIZACAOEPROCESSSERVICE_QNAME);
    }

    @WebEndpoint(name = "AutorizacaoEprocessWServicePort")
    public AutorizacaoEprocessService getAutorizacaoEprocessServicePort() {
        // Each call asks the JAX-WS runtime for a proxy bound to this named port of the WSDL.
        return super.getPort(new QName("http://auth.jaas.tce.ac.gov.br/", "AutorizacaoEprocessWServicePort"), AutorizacaoEprocessService.class);
    }

    private static URL __getWsdlLocation() {
        if (AUTORIZACAOEPROCESSSERVICE_EXCEPTION != null) {
            throw AUTORIZACAOEPROCESSSERVICE_EXCEPTION;
        }
        return AUTORIZACAOEPROCESSSERVICE_WSDL_LOCATION;
    }

}
