/*
 * Holds a savings account together with a product detail in two public fields, both set by the
 * constructor.
 */
package app.account.callbacks;

import app.data.Product;
import app.data.SavingsAccount;

public final class AccountRequest {
    public SavingsAccount account;
    public Product detail;

    public AccountRequest(SavingsAccount account, Product detail) {
        this.account=account;
        this.detail=detail;
    }
}
