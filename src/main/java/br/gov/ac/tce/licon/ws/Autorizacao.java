/*
 * Read-only JAXB LICON authorization pairing a group with a system; both values come only from
 * unmarshalling.
 */
package br.gov.ac.tce.licon.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Autorizacao {

    protected String grupo;
    protected String sistema;

    public String getGrupo() {
        return grupo;
    }

    public String getSistema() {
        return sistema;
    }

}
