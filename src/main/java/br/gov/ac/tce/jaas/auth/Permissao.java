/*
 * JAXB-bound e-Process permission identified only by its name, bound through the field.
 */
package br.gov.ac.tce.jaas.auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Permissao {

    protected String nome;

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

}
