package cn.soltera.marshmallow_family.funsdksupport;

/** Results of the cloud account's login and logout. */
public interface OnFunLoginListener {

    void onLoginSuccess();

    void onLoginFailed(Integer errCode);

    void onLogout();
}
