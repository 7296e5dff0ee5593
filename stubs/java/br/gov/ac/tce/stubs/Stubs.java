/*
 * Inicia e para os stand-ins dos servidores de fora (stubs/), todos em 127.0.0.1, em portas
 * livres, e aponta para eles as configurações seguranca.wsdl, eprocess.wsdl, licon.wsdl e
 * ldap.servidor. O SQL Server do e-Process é um H2 em memória (MODE=MSSQLServer) criado de
 * src/main/resources/eprocess.sql e de stubs/dados/eprocess-dados.sql.
 * Sua main roda WSLoginModule.main contra esses stand-ins.
 */
package br.gov.ac.tce.stubs;

import br.gov.ac.tce.WSLoginModule;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.ws.Endpoint;

import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.RunScript;

public final class Stubs {

	private static final int PORTA_LDAP = portaLivre();

	static {
		System.setProperty("seguranca.wsdl", "http://127.0.0.1:" + portaLivre() + "/seguranca/AutenticadorService?wsdl");
		System.setProperty("eprocess.wsdl", "http://127.0.0.1:" + portaLivre() + "/eprocess/AutorizacaoEprocessWService?wsdl");
		System.setProperty("licon.wsdl", "http://127.0.0.1:" + portaLivre() + "/licon/AutorizacaoLiconWService?wsdl");
		System.setProperty("ldap.servidor", "127.0.0.1:" + PORTA_LDAP);
	}

	private static final List<Endpoint> endpoints = new ArrayList<>();
	private static InMemoryDirectoryServer diretorio;
	private static JdbcDataSource banco;

	private Stubs() {
	}

	public static void iniciarSeguranca() {
		publicar("seguranca.wsdl", new SegurancaStub());
	}

	public static void iniciarLicon() {
		publicar("licon.wsdl", new LiconStub());
	}

	/** O banco do e-Process e o web service de autorização do e-Process. */
	public static void iniciarEprocess() throws Exception {
		publicar("eprocess.wsdl", new EprocessStub(bancoEprocess()));
	}

	public static void iniciarDiretorio() throws Exception {
		diretorio = DiretorioStub.iniciar(PORTA_LDAP);
	}

	public static void iniciar() throws Exception {
		iniciarSeguranca();
		iniciarLicon();
		iniciarEprocess();
		iniciarDiretorio();
	}

	/** Para todos os stand-ins iniciados; o banco fica. */
	public static void parar() {
		endpoints.forEach(Endpoint::stop);
		endpoints.clear();
		if (diretorio != null) {
			diretorio.shutDown(true);
			diretorio = null;
		}
	}

	/** O banco do e-Process, criado na primeira chamada. */
	public static synchronized DataSource bancoEprocess() throws Exception {
		if (banco == null) {
			banco = new JdbcDataSource();
			banco.setURL("jdbc:h2:mem:eprocess;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
			try (Connection connection = banco.getConnection()) {
				for (String script : new String[] { "/eprocess.sql", "/eprocess-dados.sql" }) {
					RunScript.execute(connection, new InputStreamReader(Stubs.class.getResourceAsStream(script), StandardCharsets.UTF_8));
				}
			}
		}
		return banco;
	}

	private static void publicar(String configuracao, Object servico) {
		endpoints.add(Endpoint.publish(System.getProperty(configuracao).replace("?wsdl", ""), servico));
	}

	private static int portaLivre() {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		iniciar();
		try {
			WSLoginModule.main(args);
		} finally {
			parar();
		}
	}
}
