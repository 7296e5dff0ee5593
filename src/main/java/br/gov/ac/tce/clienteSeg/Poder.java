/*
 * JAXB-bound branch of power with only a name, filled through its field.
 */
package br.gov.ac.tce.clienteSeg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Poder {

    protected String nome;

    public String getNome() {
        return nome;
    }

}
