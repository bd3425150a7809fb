// Adapter: AuthPayload stands for LoginInfo, the sign-in state that AuthRepository.loginWithCheck
// takes, under the name that its continuation frame keeps it by.
package unnamed;

public interface AuthPayload {
}
