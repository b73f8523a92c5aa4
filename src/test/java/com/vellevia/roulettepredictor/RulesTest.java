/*
 * Checks the session rules on three spins: 17, 17 and 3. It covers category texts, counts and
 * ratios, and the prediction for each kind of field. It covers bets under each filter letter and
 * the naming of sessions and casinos. It also covers how User picks its name and merges Facebook
 * and Google profiles.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;

public class RulesTest extends ServerTest {
	Data.UserData.Session session;

	@Before
	public void spins() {
		session = Data.userData.getCurrentSession();
		// 17 twice and 3 once: BLACK counts 2 and ROW3 counts 1.
		for (RField rf : new RField[] { RField.F17, RField.F17, RField.F3 })
			session.addSpin(rf);
	}

	@Test
	public void categoriesAndCounts() {
		assertEquals("Black Odd Low Col.2 Row 2 ", session.spinList.get(0).getCategory());
		assertEquals("Zero ", Data.userData.new Spin(RField.F0).getCategory());
		assertEquals("Red Even High Col.3 Row 3 ", Data.userData.new Spin(RField.F36).getCategory());
		assertEquals(2, session.getCount(RField.F17));
		assertEquals(2, session.getCount(RField.BLACK));
		assertEquals(1, session.getCount(RField.ROW3));
		// The ratio is count over all spins: 2 black of 3 gives 2/3.
		assertEquals(2f / 3f, session.getStatRatio(RField.BLACK), 1e-6);
		assertEquals(37, RField.WHEEL.getSize());
		assertEquals(12, RField.COL1.getSize());
	}

	@Test
	public void predictionsPerKindOfField() {
		// One minus the ratio over the size of the group: BLACK is 1 - (2/3)/2 = 2/3, and columns
		// and rows divide by 3.
		assertEquals(1 - 2f / 3f / 2, session.getPrediction(RField.BLACK), 1e-6);
		assertEquals(1 - 1f / 3f / 3, session.getPrediction(RField.COL1), 1e-6);
		assertEquals(1 - 2f / 3f / 3, session.getPrediction(RField.ROW2), 1e-6);
		// A single number gives (1 - ratio)/37: 17 gives (1/3)/37, and 5, never spun, gives 1/37.
		assertEquals((1 - 2f / 3f) / 37, session.getPrediction(RField.F17), 1e-6);
		assertEquals(1f / 37, session.getPrediction(RField.F5), 1e-6);

		session.setPrediction("SOT");
		assertEquals(49, session.getPredictionList().size());
		// Index 38 is the second entry after the 37 numbers. It shows 1 - (1/3)/2 = 83.33% and a
		// ratio of 1/3.
		assertEquals("83.33%", session.getPredictionList().get(37 + 1).getPrediction());
		assertEquals("33.33%", session.getPredictionList().get(37 + 1).getStat());
	}

	@Test
	public void betsFollowFilterAndRivals() {
		// An empty filter bets nothing on any field.
		session.setPrediction("");
		assertEquals(0, session.getBet(RField.F5));
		assertEquals(0, session.getBet(RField.RED));

		session.setPrediction("S");
		// With "S" the default 50 is spread over 37 numbers and truncated, giving 1.
		assertEquals((int) (50f / 37), session.getBet(RField.F5));
		assertEquals(0, session.getBet(RField.RED));

		session.setPrediction("O");
		session.moneyValue = 60;
		// RED's prediction is 1 - (1/3)/2 = 5/6, above BLACK's 2/3, so only RED gets a bet: 5/6 of
		// 60 = 50.
		assertEquals((int) ((1 - 1f / 3f / 2) * 60), session.getBet(RField.RED));
		assertEquals(0, session.getBet(RField.BLACK));
		assertEquals(0, session.getBet(RField.F5));

		session.setPrediction("T");
		// With "T" the full 60 goes to COL3 and ROW1, and COL1 and ROW2 get 0.
		assertEquals(60, session.getBet(RField.COL3));
		assertEquals(0, session.getBet(RField.COL1));
		assertEquals(60, session.getBet(RField.ROW1));
		assertEquals(0, session.getBet(RField.ROW2));
	}

	@Test
	public void sessionsAndCasinos() {
		// The number after "#" matches the count already there: one session (Session#0) and one
		// casino (Casino#0).
		Data.userData.addCasino("Grand");
		Data.userData.addSession("Night");
		assertEquals("Night#1", Data.userData.getCurrentSession().name);
		assertEquals("Grand#1", Data.userData.getCasinoCurrent().getName());
		// Null makes the first session, the one holding the spins, current again.
		Data.userData.setSessionCurrent(null);
		assertEquals(session, Data.userData.getCurrentSession());

		// clear leaves just the generated default session and casino.
		Data.clear();
		assertEquals(1, Data.userData.getSessionList().size());
		assertEquals("Session#0", Data.userData.getCurrentSession().name);
		assertEquals("Casino#0", Data.userData.getCasinoCurrent().getName());
	}

	@Test
	public void userMergesNameAndEquality() {
		User user = new User();
		user.uid = "7";
		// The name is the username if set, else the email, else the uid in brackets.
		assertEquals("[7]", user.getName());
		user.setEmail("ann@example.org");
		assertEquals("ann@example.org", user.getName());
		user.setUsername("ann");
		assertEquals("ann", user.getName());

		User facebook = new User();
		facebook.facebookId = "42";
		facebook.name = "Ann Lee";
		facebook.facebookProfile = new HashMap<>();
		facebook.facebookProfile.put("locale", "en");
		user.mergeFacebookUser(facebook);
		assertEquals("Ann Lee", user.getName());
		assertEquals("ann@example.org", user.getEmail());
		// The picture URL is built from facebookId, while the profile map is copied in.
		assertEquals("http://graph.facebook.com/42/picture", user.getPicture());
		assertEquals("en", user.facebookProfile.get("locale"));

		User google = new User();
		google.googleProfile = new HashMap<>();
		google.picture = "pic.png";
		google.email = "ann@mail.example";
		user.mergeGoogleUser(google);
		// The Google merge replaces picture and email but keeps the Facebook name.
		assertEquals("pic.png", user.getPicture());
		assertEquals("ann@mail.example", user.getEmail());
		assertEquals("Ann Lee", user.getName());

		User same = new User();
		same.uid = "7";
		assertEquals(user, same);
		assertNotEquals(user, new User());
		User noUid = new User();
		// Equality goes by uid alone; a User without a uid is not equal even to itself.
		assertFalse(noUid.equals(noUid));
	}
}
