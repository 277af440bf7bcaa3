/*
 * Checks that calling the deposit listener peer directly records one Runtime call, with the peer's
 * managed interface type, the method name and every argument in order.
 */
package mono.com.epson.epos2.cashchanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.epson.epos2.cashchanger.CashChanger;
import java.util.List;
import java.util.Map;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepositListenerImplementorTest {
    @Test
    public void aDepositEventReachesTheRuntimeWithItsArguments() {
        DepositListenerImplementor listener = new DepositListenerImplementor();
        CashChanger changer = new CashChanger();
        Map<String, Integer> counts = Map.of("500", 2);

        listener.onCChangerDeposit(changer, 0, 1000, 3, counts);

        List<Runtime.Call> calls = Runtime.callsOf(listener);
        assertEquals(1, calls.size());
        assertEquals("Com.Epson.Epos2.Cashchanger.IDepositListenerImplementor, EpsonEposSdk", calls.get(0).managedType);
        assertEquals("n_onCChangerDeposit", calls.get(0).method);
        // assertArrayEquals compares element by element with equals, so the changer and the map
        // must be equal objects and the ints equal boxed values.
        assertArrayEquals(new Object[] {changer, 0, 1000, 3, counts}, calls.get(0).arguments);
    }
}
