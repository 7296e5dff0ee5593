/*
 * Stand-in do web service de autorização do e-Process (AutorizacaoEprocessWService), publicado
 * com Endpoint em 127.0.0.1 por Stubs. Lê e grava no mesmo banco (H2) que os módulos consultam.
 */
package br.gov.ac.tce.stubs;

import br.gov.ac.tce.jaas.auth.AutorizacaoEprocessService;
import br.gov.ac.tce.jaas.auth.EprocessServicoException_Exception;
import br.gov.ac.tce.jaas.auth.Grupo;
import br.gov.ac.tce.jaas.auth.Permissao;
import br.gov.ac.tce.jaas.auth.Usuario;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.jws.WebService;
import javax.sql.DataSource;

@WebService(targetNamespace = "http://auth.jaas.tce.ac.gov.br/", serviceName = "AutorizacaoEprocessWService",
		portName = "AutorizacaoEprocessWServicePort", endpointInterface = "br.gov.ac.tce.jaas.auth.AutorizacaoEprocessService")
public class EprocessStub implements AutorizacaoEprocessService {

	private final DataSource dataSource;

	public EprocessStub(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/** O usuário com seus grupos e permissões, ou null se o login não está em dbo.USUARIO. */
	@Override
	public Usuario getUsuario(String login) throws EprocessServicoException_Exception {
		String query = "SELECT u.IC_CANCEL, ug.ID_GRUPO, p.NM_PERM FROM dbo.USUARIO u "
				+ "LEFT JOIN dbo.S_USUARIO_GRUPO ug ON ug.ID_USUR = u.ID_USUR "
				+ "LEFT JOIN dbo.S_GRUPO_PERMISSOES gp ON gp.ID_GRUPO = ug.ID_GRUPO "
				+ "LEFT JOIN dbo.S_PERMISSAO p ON p.ID_PERM = gp.ID_PERM WHERE u.NM_LOGIN = ?";
		try (Connection connection = dataSource.getConnection();
				PreparedStatement statement = connection.prepareStatement(query)) {
			statement.setString(1, login);
			try (ResultSet rs = statement.executeQuery()) {
				Usuario usuario = null;
				Map<Integer, Grupo> grupos = new HashMap<>();
				while (rs.next()) {
					if (usuario == null) {
						usuario = new Usuario();
						usuario.setCancelado(rs.getBoolean(1));
					}
					if (rs.getObject(2) != null && !grupos.containsKey(rs.getInt(2))) {
						grupos.put(rs.getInt(2), new Grupo());
						usuario.getGrupos().add(grupos.get(rs.getInt(2)));
					}
					if (rs.getString(3) != null) {
						Permissao permissao = new Permissao();
						permissao.setNome(rs.getString(3));
						grupos.get(rs.getInt(2)).getPermissoes().add(permissao);
					}
				}
				return usuario;
			}
		} catch (SQLException e) {
			throw new EprocessServicoException_Exception(e.getMessage());
		}
	}

	/** Insere o usuário em dbo.USUARIO, não cancelado. */
	@Override
	public void cadastrarUsuario(String login, String email, String nome, String responsavel)
			throws EprocessServicoException_Exception {
		String insert = "INSERT INTO dbo.USUARIO (NM_LOGIN, NM_USUR, DS_EMAIL, IC_CANCEL) VALUES (?, ?, ?, 0)";
		try (Connection connection = dataSource.getConnection();
				PreparedStatement statement = connection.prepareStatement(insert)) {
			statement.setString(1, login);
			statement.setString(2, nome);
			statement.setString(3, email);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new EprocessServicoException_Exception(e.getMessage());
		}
	}
}
