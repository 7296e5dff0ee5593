/*
 * JAXB-bound LICON permission exposing only its titulo, filled on unmarshalling.
 */
package br.gov.ac.tce.licon.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Permissao {

    protected String titulo;

    public String getTitulo() {
        return titulo;
    }

}
