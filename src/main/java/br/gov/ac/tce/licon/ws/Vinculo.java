/*
 * JAXB-bound Vinculo holding one LICON Entidade, set only by unmarshalling.
 */
package br.gov.ac.tce.licon.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Vinculo {

    protected Entidade entidade;

    public Entidade getEntidade() {
        return entidade;
    }

}
