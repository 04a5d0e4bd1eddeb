/*
 * Exposes one shared AccountTransferApi instance, built once when the class is first loaded; the
 * class itself is never instantiated.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

import api.AccountTransferApi;

public final class AccountTransfer {
    public static final AccountTransferApi a;

    /**
     * Private so callers only use the static field.
     */
    private AccountTransfer() {
    }

    static {
        new Api.ClientKey();
        a = new AccountTransferApi();
        new zzao();
        new zzao();
    }
}
