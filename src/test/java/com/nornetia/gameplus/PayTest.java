package com.nornetia.gameplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.callback.SmsPayCallback;
import com.nornetia.gameplus.impl.PayActivity;

import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Pay: the cashier, Alipay fast pay, order checks and carrier SMS pay. */
public class PayTest extends GamePlusTestBase {

	/** The cashier that the SDK started, once the platform's pay service has answered. */
	private PayActivity cashier() throws Exception {
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity cashier = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		TextView prompt = cashier.findViewById(ResourceUtil.getId(cashier, "gl_pay_check_order_status_wait_prompt_id"));
		await(() -> prompt.getText().toString().contains("未支付"));
		return cashier;
	}

	private void leave(PayActivity cashier) {
		cashier.findViewById(ResourceUtil.getId(cashier, "gl_pay_check_order_status_return_game_btn_id")).performClick();
	}

	@Test
	public void cashierOrderIsUnpaidUntilBuyerPays() throws Exception {
		GamePlus.my_payInGameProduct(game, "o1", "1", "p60", "ext", callback(PayCallback.class));
		assertEquals(-10869607, next()[0]);

		login("13800000001", "secret12");
		GamePlus.my_payInGameProduct(game, "o1", "1", "p60", "ext", callback(PayCallback.class));
		leave(cashier());
		Object[] unpaid = next();
		assertEquals(-10869604, unpaid[0]);
		assertEquals("o1", ((Map<?, ?>) unpaid[2]).get("orderid"));
		assertEquals("p60", server.received("/v1/gchannel/pay/order").get("productid"));

		GamePlus.my_payInGameMoney(game, "o2", "1", "礼包", "6", "ext", callback(PayCallback.class));
		PayActivity cashier = cashier();
		assertEquals("6", server.received("/v1/gchannel/pay/order").get("money"));
		server.pay(server.lastOrder());
		leave(cashier);
		Object[] paid = next();
		assertEquals(0, paid[0]);
		assertEquals("o2", ((Map<?, ?>) paid[2]).get("orderid"));
	}

	@Test
	public void guestCannotPay() throws Exception {
		GamePlus.my_loginView(game, callback(com.nornetia.gameplus.callback.LoginCallback.class), false, false, true);
		tap("gl_guest_account_continue");
		tap("gl_btn_login_upgrade_enter_game");
		next();
		GamePlus.my_payInGameProduct(game, "o1", "1", "p60", "ext", callback(PayCallback.class));
		assertEquals(-10869625, next()[0]);
		assertNotNull(view("boxnegative"));
	}

	@Test
	public void alipayFastPayCancelledOffersOtherWayAndCheckOrderCompletes() throws Exception {
		login("13800000001", "secret12");
		GamePlus.setaliFastPay(true);
		GamePlus.my_payInGameProduct(game, "o1", "1", "p60", "ext", callback(PayCallback.class));
		tap("btn_cancel");
		assertEquals(-10869609, next()[0]);
		GamePlus.my_payInGameProduct(game, "o1", "1", "p60", "ext", callback(PayCallback.class));
		tap("btn_ok");
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals(PayActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		PayTask.paid = true;
		GamePlus.my_payInGameMoney(game, "o3", "1", "礼包", "6", "ext", callback(PayCallback.class));
		Object[] unpaid = next();
		assertEquals(-10869604, unpaid[0]);
		// the order stays to be checked: no new pay until it is done
		String order = server.lastOrder();
		GamePlus.checkOrderToComplete(game, callback(PayCallback.class));
		assertEquals(-10869632, next()[0]);
		server.pay(order);
		GamePlus.my_payCheckOrderStatus(game, callback(PayCallback.class));
		Object[] checked = next();
		assertEquals(0, checked[0]);
		assertEquals("0", ((Map<?, ?>) checked[2]).get("productid"));
		GamePlus.checkOrderToComplete(game, callback(PayCallback.class));
		assertEquals(0, next()[0]);
		GamePlus.my_payCheckOrderStatus(game, callback(PayCallback.class));
		assertEquals(-10869631, next()[0]);
	}

	@Test
	public void telecomSmsPayUsesProductCodeAndCarrierAnswer() throws Exception {
		GamePlus.isOfflineGame = true;
		try {
			GamePlus.my_getProductConfiguration(callback(ConfigurationCallback.class));
			next();
		} finally {
			GamePlus.isOfflineGame = false;
		}
		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimOperator("46000");
		GamePlus.my_smsPayInGameProduct(game, "p60", "60元宝", "6", callback(SmsPayCallback.class));
		assertEquals(SmsPayCallback.SMSTYPE.MOBILE, next()[0]);

		shadowOf(phone).setSimOperator("46003");
		GamePlus.my_smsPayInGameProduct(game, "p60", "60元宝", "6", callback(SmsPayCallback.class));
		Object[] cancelled = next();
		assertEquals(SmsPayCallback.SMSTYPE.TELCOM, cancelled[0]);
		assertEquals(-10869635, cancelled[1]);
		EgamePay.paid = true;
		try {
			GamePlus.my_smsPayInGameProduct(game, "p60", "60元宝", "6", callback(SmsPayCallback.class));
			assertEquals(0, next()[1]);
		} finally {
			EgamePay.paid = false;
			GamePlus.my_smsPayExit(game);
		}
	}
}
