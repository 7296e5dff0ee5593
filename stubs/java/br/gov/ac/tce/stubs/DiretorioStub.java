/*
 * Stand-in do Active Directory: o servidor LDAP em memória do UnboundID em 127.0.0.1, base
 * dc=tce,dc=ac,dc=gov,dc=br, entradas de stubs/dados/diretorio.ldif. Como o AD, aceita o bind
 * login@dominio: o troca pelo DN da entrada com esse sAMAccountName, e o servidor confere a senha;
 * e, também como o AD, trata o bind com senha vazia como anônimo.
 */
package br.gov.ac.tce.stubs;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldif.LDIFReader;

import java.net.InetAddress;

class DiretorioStub extends InMemoryOperationInterceptor {

	private static final String BASE = "dc=tce,dc=ac,dc=gov,dc=br";

	private InMemoryDirectoryServer servidor;

	static InMemoryDirectoryServer iniciar(int porta) throws Exception {
		DiretorioStub interceptor = new DiretorioStub();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
				InetAddress.getLoopbackAddress(), porta, null));
		config.addInMemoryOperationInterceptor(interceptor);
		interceptor.servidor = new InMemoryDirectoryServer(config);
		interceptor.servidor.importFromLDIF(true, new LDIFReader(DiretorioStub.class.getResourceAsStream("/diretorio.ldif")));
		interceptor.servidor.startListening();
		return interceptor.servidor;
	}

	@Override
	public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
		SimpleBindRequest bind = request.getRequest();
		if (bind.getPassword().getValue().length == 0) {
			request.setRequest(new SimpleBindRequest());
			return;
		}
		int arroba = bind.getBindDN().indexOf('@');
		if (arroba > 0) {
			SearchResultEntry entrada = servidor.searchForEntry(BASE, SearchScope.SUB,
					Filter.createEqualityFilter("sAMAccountName", bind.getBindDN().substring(0, arroba)));
			if (entrada != null) {
				request.setRequest(new SimpleBindRequest(entrada.getDN(), bind.getPassword().getValue()));
			}
		}
	}
}
