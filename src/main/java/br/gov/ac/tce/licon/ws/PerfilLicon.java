/*
 * JAXB-bound LICON profile holding a list of permissions.
 */
package br.gov.ac.tce.licon.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class PerfilLicon {

    protected List<Permissao> permissoes;

    /**
     * Created empty on first access, so it is never null; changes to the returned list stay in the
     * profile.
     */
    public List<Permissao> getPermissoes() {
        if (permissoes == null) {
            permissoes = new ArrayList<Permissao>();
        }
        return this.permissoes;
    }

}
