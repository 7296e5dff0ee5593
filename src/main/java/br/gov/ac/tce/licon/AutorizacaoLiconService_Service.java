/*
 * Builds JAX-WS client proxies for the authorization web service. The WSDL location is resolved
 * once, at class load, from the licon.wsdl system property with a built-in default. The
 * constructors pass that location, or a URL supplied by the caller, to Service.
 * getAutorizacaoLiconServicePort then returns a proxy typed as AutorizacaoLiconService and bound
 * to the named port.
 */
package br.gov.ac.tce.licon;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AutorizacaoLiconWService", 
                  targetNamespace = "http://ws.licon.tce.ac.gov.br/", 
                  wsdlLocation = "http://servicos.example/licon/AutorizacaoLiconWService?wsdl")
public class AutorizacaoLiconService_Service extends Service {

    private final static URL AUTORIZACAOLICONSERVICE_WSDL_LOCATION;
    private final static WebServiceException AUTORIZACAOLICONSERVICE_EXCEPTION;
    /**
     * Service looks this name up in the WSDL, so it must match the service name declared there;
     * the constructors without a serviceName argument use it.
     */
    private final static QName AUTORIZACAOLICONSERVICE_QNAME = new QName("http://ws.licon.tce.ac.gov.br/", "AutorizacaoLiconWService");

    // A malformed default WSDL URL is kept and thrown only when the default location is used
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // The property is read only here, so changing it after the class has loaded has no
            // effect on clients created later.
            url = new URL(System.getProperty("licon.wsdl", "http://servicos.example/licon/AutorizacaoLiconWService?wsdl"));
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        AUTORIZACAOLICONSERVICE_WSDL_LOCATION = url;
        AUTORIZACAOLICONSERVICE_EXCEPTION = e;
    }

    /**
     * Calls __getWsdlLocation, so it throws the stored WebServiceException if the configured URL
     * was malformed; Service reads the WSDL from that location while it is being constructed.
     */
    public AutorizacaoLiconService_Service() {
        super(__getWsdlLocation(), AUTORIZACAOLICONSERVICE_QNAME);
    }
    
    public AutorizacaoLiconService_Service(WebServiceFeature ... features) {
        super(__getWsdlLocation(), AUTORIZACAOLICONSERVICE_QNAME, features);
    }

    /**
     * Skips the static location, so a malformed licon.wsdl value does not affect this constructor
     * or the ones below.
     */
    public AutorizacaoLiconService_Service(URL wsdlLocation) {
        super(wsdlLocation, AUTORIZACAOLICONSERVICE_QNAME);
    }

    public AutorizacaoLiconService_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, AUTORIZACAOLICONSERVICE_QNAME, features);
    }

    public AutorizacaoLiconService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AutorizacaoLiconService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     *
     * @return
     *     returns AutorizacaoLiconService
     */
    @WebEndpoint(name = "AutorizacaoLiconWServicePort")
    public AutorizacaoLiconService getAutorizacaoLiconServicePort() {
        // The port QName must match a port of this service in the WSDL, otherwise getPort throws
        // WebServiceException.
        return super.getPort(new QName("http://ws.licon.tce.ac.gov.br/", "AutorizacaoLiconWServicePort"), AutorizacaoLiconService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AutorizacaoLiconService
     */
    @WebEndpoint(name = "AutorizacaoLiconWServicePort")
    public AutorizacaoLiconService getAutorizacaoLiconServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.licon.tce.ac.gov.br/", "AutorizacaoLiconWServicePort"), AutorizacaoLiconService.class, features);
    }

    /**
     * The url stays null whenever the exception is set, so checking the exception first keeps a
     * null location from reaching Service.
     */
    private static URL __getWsdlLocation() {
        if (AUTORIZACAOLICONSERVICE_EXCEPTION != null) {
            throw AUTORIZACAOLICONSERVICE_EXCEPTION;
        }
        return AUTORIZACAOLICONSERVICE_WSDL_LOCATION;
    }

}
