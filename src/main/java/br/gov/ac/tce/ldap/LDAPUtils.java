package br.gov.ac.tce.ldap;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LDAPUtils {

    /**
     * Autentica o usuário no Active Directory (bind simples como
     * usuario@dominio) e busca sua entrada sob o DN informado.
     * @return os atributos do usuário, ou null se não for encontrado
     * @throws NamingException se o bind falhar (senha vazia ou inválida, servidor fora)
     */
    public Attributes authenticateUser(String name, String password, String domain, String host, String dn) throws NamingException {
        // In LDAP, a simple bind with a name and an empty password is an unauthenticated bind,
        // which a server may accept without checking any password.
        if (password == null || password.isEmpty()) {
            throw new AuthenticationException("Senha vazia: o bind seria anônimo");
        }
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        // The host may carry a port, as host:port.
        env.put(Context.PROVIDER_URL, "ldap://" + host);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        // The bind name is in the form name@domain.
        env.put(Context.SECURITY_PRINCIPAL, name + "@" + domain);
        env.put(Context.SECURITY_CREDENTIALS, password);

        // The bind happens here, so a wrong password throws before any search is run.
        DirContext ctx = new InitialDirContext(env);
        try {
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // The {0} argument is escaped by JNDI, so characters such as * or ( in name cannot
            // change the filter.
            NamingEnumeration<SearchResult> resultados = ctx.search(dn,
                    "(&(objectClass=user)(sAMAccountName={0}))", new Object[] { name }, controls);
            // Only the first match is used, and any other entry with the same sAMAccountName is
            // ignored.
            return resultados.hasMore() ? resultados.next().getAttributes() : null;
        } finally {
            ctx.close();
        }
    }

}
