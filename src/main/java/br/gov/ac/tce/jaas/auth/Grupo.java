/*
 * JAXB-bound e-Process group that holds only its permissions.
 */
package br.gov.ac.tce.jaas.auth;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Grupo {

    protected List<Permissao> permissoes;

    /**
     * Created empty on first access, so it is never null; changes to it stay in the group.
     */
    public List<Permissao> getPermissoes() {
        if (permissoes == null) {
            permissoes = new ArrayList<Permissao>();
        }
        return this.permissoes;
    }

}
