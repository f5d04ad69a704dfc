package gov.kh.cambodiapolicenew;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientServerInterfaceTest {
	@Test
	public void aFailedRequestOrAnAnswerThatIsNoJsonGivesNull() {
		ClientServerInterface client = new ClientServerInterface();
		assertNull(client.makeHttpRequest("http://www.police.gov.kh/files/none.png", "", ""));
		assertNull(client.makeHttpRequest("http://www.police.gov.kh/files/news1.png", "", ""));
	}
}
