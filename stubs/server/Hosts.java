// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every host name the app calls (the https:// host literals under src/main/java, gathered with
 * {@code grep -rhoE 'https://[A-Za-z0-9.-]+' src/main/java | sort -u}, without the two fixed IP
 * addresses). The hosts file maps each to 127.0.0.1 and the server certificate names each one.
 * When the app gains a host, add it here: the certificate and hosts file are made again at the
 * next start.
 */
final class Hosts {

    static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(
            "accounts.example", "accounts.transferhub.example", "api.example", "api.faceid.com",
            "api.gateway.example", "api.megvii.com", "api.merchant-gateway.example",
            "api.merchant-service.example", "api.merchant.example", "api.pay-gateway.example",
            "api.pay-service.example", "api.payapp.example", "api.paygate.example",
            "api.payment-gateway.example", "api.payment-service.example", "api.payment.example",
            "api.payments.example", "api.remit-service.example", "api.remit.example",
            "api.service.example", "api.transfer.example", "api.vendor-gateway.example",
            "api.wallet.example", "cms.content.example", "cms.example", "cms.payments.example",
            "cms.remitapp.example", "dashboard.payapp.example", "files.payapp.example",
            "g.merchant-gateway.example", "g.omipay.com.cn", "g.pay-service.example",
            "g.payapi.example", "g.payapp.example", "g.paycenter.example", "g.paygate.example",
            "g.paygateway.example", "g.payhost.example", "g.payment-gateway.example",
            "g.payment.example", "g.payments.example", "g.payserver.example",
            "g.payservice.example", "g.paywallet.example", "g.region-api.example",
            "g.remit-gateway.example", "g.remit-service.example", "g.remitapp.example",
            "g.sample-pay.example", "g.service-host.example", "g.tradegate.example",
            "g.wallet.example", "gateway.example", "gateway.payapp.example",
            "gateway.payments.example", "gateway.remit.example", "gateway.remitapp.example",
            "globalaccounts.example", "gw.remitapp.example", "h5.example", "help.example",
            "merchant-api.example", "mg.fincenter.example", "mg.fingate.example",
            "mg.fintransfer.example", "mg.fundbridge.example", "mg.monixfin.com",
            "mg.payments-api.example", "mg.payments.example", "mg.remit-api.example",
            "mg.remit.example", "mg.remitpartner.example", "mg.settlement-api.example",
            "mg.transfer.example", "pay-gateway.example", "pay-service.example", "pay.example",
            "payments.example", "remit.example", "upload-host.example", "upload.example",
            "webapi.example", "webapi.payapp.example", "www.merchant-pay.example",
            "www.payapp.example", "www.payhelp.example", "www.payment.example",
            "www.payments.example", "www.paysite.example", "www.portal.example",
            "www.tradegate.example"
    ));

    private Hosts() {
    }
}
