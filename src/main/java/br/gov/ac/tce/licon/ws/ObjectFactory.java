package br.gov.ac.tce.licon.ws;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registro JAXB dos tipos do web service do LICON (referenciado por
 * {@code @XmlSeeAlso} em AutorizacaoLiconService).
 */
@XmlRegistry
public class ObjectFactory {

}
