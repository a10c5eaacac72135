/*
 * Collects parsed GGA, GSA, RMC and GSV sentence events in a buffer and turns each complete set
 * into one fix for registered listeners. The constructor hands this object to e.a with each of
 * those four ids, and raw strings given to a(String) go to the same e. Each event reaches
 * a(SentenceEvent), which waits until the buffer holds an RMC, a GGA and a whole GSV group. It
 * then checks validity, builds the fix with c(), fills the fix-satellite list with l(), sends both
 * to listeners and empties the buffer. The position history in b outlives cycles, while a_4 and
 * c_3 are reset at the end of each one.
 */
package net.sf.marineapi.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.marineapi.nmea.event.SentenceEvent;
import net.sf.marineapi.nmea.sentence.GGASentence;
import net.sf.marineapi.nmea.sentence.GSASentence;
import net.sf.marineapi.nmea.sentence.GSVSentence;
import net.sf.marineapi.nmea.sentence.RMCSentence;
import net.sf.marineapi.nmea.sentence.Sentence;
import net.sf.marineapi.nmea.sentence.SentenceId;
import net.sf.marineapi.nmea.util.DataStatus;
import net.sf.marineapi.nmea.util.FaaMode;
import net.sf.marineapi.nmea.util.GpsFixQuality;
import net.sf.marineapi.nmea.util.GpsFixStatus;
import net.sf.marineapi.nmea.util.Position;
import net.sf.marineapi.nmea.util.SatelliteInfo;
import net.sf.marineapi.nmea.util.Time;

public class e implements net.sf.marineapi.nmea.event.a {
	/**
	 * Fix data assembled from one complete set of sentences.
	 */
	public class a {
		// position
		public Position b;
		// speed
		public double c;
		// course
		public double a;
		// time
		public Time d;
		// FAA mode
		public FaaMode e;
		// GGA fix quality
		public GpsFixQuality f;
		// horizontal DOP or estimated error radius
		public double g;
		// id of the sentence that gave the position
		public String m;
		// position DOP
		public double h;
		// average noise of the fix satellites
		public int j;
		// minimum noise of the fix satellites
		public int k;
		// maximum noise of the fix satellites
		public int l;
		// number of fix satellites
		public int i;

		/**
		 * Arguments are stored as given; c() passes -1 for a speed, course, hdop or pdop it could
		 * not read, and 100 and -1 as min and max when no fix satellite had GSV data.
		 */
		public a(Position position, double speed, double course, Time time,
				FaaMode mode, GpsFixQuality quality, double hdop, double pdop,
				String sentenceId, int avgSatellites, int minSatellites,
				int maxSatellites, int satelliteCount) {
			this.b = position;
			this.c = speed;
			this.a = course;
			this.d = time;
			this.e = mode;
			this.f = quality;
			this.g = hdop;
			this.m = sentenceId;
			this.h = pdop;
			this.j = avgSatellites;
			this.k = minSatellites;
			this.l = maxSatellites;
			this.i = satelliteCount;
		}

		@Override
		public String toString() {
			// Yields four comma-separated values: b.d() and b.b() to three decimals, then speed
			// and g to one, e.g. 1.234,5.678,3.4,0.8; b must not be null.
			String str = String.format("%.3f,", new Object[] { Double.valueOf(this.b.d()) });
			str = str + String.format("%.3f,", new Object[] { Double.valueOf(this.b.b()) });
			str = str + String.format("%.1f,", new Object[] { Double.valueOf(this.c) });
			return str + String.format("%.1f", new Object[] { Double.valueOf(this.g) });
		}
	}

	/**
	 * Receives fixes and the satellites used for them.
	 */
	public interface b {
		/**
		 * Called once per completed cycle that passed f(), with the fix c() built.
		 */
		public void a(a fix);
		/**
		 * Called once per completed cycle, valid or not, with the list l() filled; it is the
		 * shared c_3, which h() clears right after the callback returns, so its contents last only
		 * during the call.
		 */
		public void a(LinkedList<SatelliteInfo> satellites);
	}

	// sentence events of the current cycle
	private LinkedList<SentenceEvent> a_4 = new LinkedList<SentenceEvent>();
	// recent positions, newest first
	private LinkedList<Position> b = new LinkedList<Position>();
	// satellites used for the last fix
	private LinkedList<SatelliteInfo> c_3 = new LinkedList<SatelliteInfo>();
	/**
	 * Listeners in registration order; add allows duplicates, so a listener added twice is called
	 * twice.
	 */
	private List<b> d = new ArrayList();
	// debug logging switch
	private boolean g = false;
	private net.sf.marineapi.nmea.a.c f;
	private net.sf.marineapi.nmea.a.b e = new net.sf.marineapi.nmea.a.b();

	public e() {
		this.e.a(this, SentenceId.GGA);
		this.e.a(this, SentenceId.GSA);
		this.e.a(this, SentenceId.RMC);
		this.e.a(this, SentenceId.GSV);
	}

	/**
	 * Calls a() on f and then on e, skipping whichever is null; b() below does the same with b().
	 */
	public void a() {
		net.sf.marineapi.nmea.a.c r = this.f;
		if (r != null) {
			r.a();
		}
		net.sf.marineapi.nmea.a.b p = this.e;
		if (p != null) {
			p.a();
		}
	}

	public void b() {
		net.sf.marineapi.nmea.a.c r = this.f;
		if (r != null) {
			r.b();
		}
		net.sf.marineapi.nmea.a.b p = this.e;
		if (p != null) {
			p.b();
		}
	}

	/**
	 * Forwards the raw string to e; nothing is parsed here.
	 */
	public void a(String sentence) {
		net.sf.marineapi.nmea.a.b p = this.e;
		if (p != null) {
			p.a(sentence);
		}
	}

	public void a(b listener) {
		this.d.add(listener);
	}

	/**
	 * Folds the buffered sentences, in arrival order, into one fix: a later sentence of a type
	 * overrides values from an earlier one, and since each getter's exception is swallowed, -1
	 * marks any speed, course or DOP that was absent or unreadable.
	 */
	protected a c() {
		List<String> sats = new ArrayList<String>();
		Map<String, SatelliteInfo> satMap = new HashMap();
		ArrayList<SatelliteInfo> satList = new ArrayList<SatelliteInfo>();
		Position position = null;
		Time time = null;
		FaaMode mode = null;
		GpsFixQuality quality = null;
		String sentenceId = "";
		double speed = -1.0D;
		double course = -1.0D;
		double pdop = -1.0D;
		double hdop = -1.0D;

		for (Sentence sentence : d()) {
			if ((sentence instanceof RMCSentence)) {
				RMCSentence rmc = (RMCSentence) sentence;
				try {
					speed = rmc.getSpeed();
				} catch (Exception ignored) {
				}
				try {
					course = rmc.getCourse();
				} catch (Exception ignored) {
				}
				time = rmc.getTime();
				try {
					mode = rmc.getMode();
				} catch (Exception ignored) {
				}
				// RMC sets the position only if none is set yet, while GGA below always overwrites
				// it, so a readable GGA position wins whatever the order.
				if (position == null)
					try {
						position = rmc.getPosition();
						sentenceId = rmc.getSentenceId();
					} catch (Exception ignored) {
					}
			} else if ((sentence instanceof GGASentence)) {
				GGASentence gga = (GGASentence) sentence;

				try {
					position = gga.getPosition();
					sentenceId = gga.getSentenceId();
				} catch (Exception ignored) {
				}
				try {
					quality = gga.getFixQuality();
				} catch (Exception ignored) {
				}
				try {
					hdop = gga.getHorizontalDOP();
				} catch (Exception ignored) {
				}
			} else if ((sentence instanceof GSASentence)) {
				GSASentence gsa = (GSASentence) sentence;

				// Reset per GSA, so pdop reflects only the last GSA, while the ids below are
				// merged without duplicates across all GSA sentences.
				pdop = -1.0D;
				try {
					pdop = gsa.getPositionDOP();
				} catch (Exception ignored) {
				}
				String[] satelliteIds = gsa.getSatelliteIds();
				if (satelliteIds != null) {
					for (String satId : satelliteIds) {
						if (!sats.contains(satId)) {
							sats.add(satId);
						}
					}
				}
			} else if ((sentence instanceof GSVSentence)) {
				GSVSentence gsv = (GSVSentence) sentence;
				if (gsv.getSatelliteCount() > 0)
					for (SatelliteInfo info : gsv.getSatelliteInfo()) {
						// Keyed by info.c() so the loop below can look up each GSA id.
						satMap.put(info.c(), info);
						satList.add(info);
					}
			}
		}
		// without a GGA HDOP, estimate the error from the spread of recent positions
		if (hdop == -1.0D) {
			hdop = a(position);
		}
		// 100 and -1 are sentinels that stay in the fix when no GSA id has GSV data.
		int minNos = 100;
		int maxNos = -1;
		int avgNos = 0;
		int satelliteCount = sats.size();
		for (String sat : sats) {
			SatelliteInfo info = (SatelliteInfo) satMap.get(sat);
			if (info != null) {
				int nos = info.d();
				minNos = Math.min(nos, minNos);
				maxNos = Math.max(nos, maxNos);
				avgNos += nos;
			}
		}
		// The sum covers only ids found in satMap but is divided by every GSA id: with ids A, B, C
		// and nos 30 and 40 for A and B only, the average is 70 / 3 = 23 in integer division.
		if (satelliteCount != 0)
			avgNos /= satelliteCount;
		else {
			avgNos = 0;
		}
		return new a(position, speed, course, time, mode, quality, hdop, pdop, sentenceId, avgNos, minNos, maxNos, satelliteCount);
	}

	private void a(a fix) {
		for (b listener : this.d)
			listener.a(fix);
	}

	private void g() {
		for (b listener : this.d)
			listener.a(this.c_3);
	}

	/**
	 * Builds a fresh list on every call, so callers iterate a snapshot in arrival order while a_4
	 * itself is untouched.
	 */
	protected final List<Sentence> d() {
		List<Sentence> list = new ArrayList<Sentence>();
		for (SentenceEvent e : this.a_4) {
			list.add(e.getSentence());
		}
		return list;
	}

	/**
	 * True if any buffered sentence has one of the given ids; with no ids it is false.
	 */
	protected final boolean a(String... sentenceId) {
		List<String> ids = Arrays.asList(sentenceId);
		for (Sentence s : d()) {
			if (ids.contains(s.getSentenceId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Cycle completion test: an RMC, a GGA and a whole GSV group from k() must all be buffered; a
	 * GSA is not required.
	 */
	protected boolean e() {
		return (a(new String[] { "RMC" })) && 
				(a(new String[] { "GGA" })) && 
				(a(new String[] { "GGA" })) && 
				(k());
	}

	/**
	 * Rejects the cycle if any RMC has VOID status or NONE mode, any GSA reports GPS_NA, or any
	 * GGA has INVALID quality; a field that fails to parse stays null and does not reject, and a
	 * buffer holding none of these types passes.
	 */
	protected boolean f() {
		ArrayList<SatelliteInfo> satList = new ArrayList<SatelliteInfo>();

		for (Sentence sentence : d()) {
			if ((sentence instanceof RMCSentence)) {
				RMCSentence rmc = (RMCSentence) sentence;

				FaaMode mode = null;
				DataStatus status = null;
				try {
					status = rmc.getStatus();
				} catch (Exception ignored) {
				}
				try {
					mode = rmc.getMode();
				} catch (Exception ignored) {
				}
				if ((DataStatus.VOID.equals(status)) || (FaaMode.NONE.equals(mode))) {
					return false;
				}
			} else if ((sentence instanceof GSASentence)) {
				GSASentence gsa = (GSASentence) sentence;

				GpsFixStatus s = null;
				try {
					s = gsa.getFixStatus();
				} catch (Exception ignored) {
				}
				if (GpsFixStatus.GPS_NA.equals(s)) {
					return false;
				}
			} else if ((sentence instanceof GGASentence)) {
				GGASentence gga = (GGASentence) sentence;

				GpsFixQuality f = null;
				try {
					f = gga.getFixQuality();
				} catch (Exception ignored) {
				}
				if (GpsFixQuality.INVALID.equals(f)) {
					return false;
				}
			}
		}
		SatelliteInfo satelliteInfo;
		int avgNos = 0;
		for (Iterator iterator = satList.iterator(); iterator.hasNext();) {
			satelliteInfo = (SatelliteInfo)iterator.next();

			avgNos += satelliteInfo.d();
		}

		return true;
	}

	/**
	 * Removes only the first matching registration.
	 */
	public void b(b listener) {
		this.d.remove(listener);
	}

	/**
	 * Ends a cycle: drops buffered events and empties c_3 under its own lock.
	 */
	private void h() {
		this.a_4.clear();
		synchronized (this.c_3) {
			this.c_3.clear();
		}
	}

	@Override
	public void a(SentenceEvent event) {
		this.a_4.addLast(event);
		// Order matters: c() and l() read the buffer before h() empties it, and g() must follow
		// l() so listeners get the filled c_3 before h() clears it.
		if (e()) {
			// A complete but invalid cycle still has its satellite list delivered and its buffer
			// cleared.
			if (i()) {
				a(c());
			}
			l();
			j();
			g();
			h();
		} else if (this.a_4.size() > 20) {
			synchronized (this.a_4) {
				this.a_4.removeFirst();
				c.a().a("sentence over flow");
			}
		}
	}

	private boolean i() {
		return f();
	}

	/**
	 * Hands every buffered sentence to c.a() only when g is on.
	 */
	private void j() {
		if (!this.g) {
			return;
		}
		List<Sentence> sentences = d();
		for (Sentence sentence : sentences)
			c.a().a(sentence);
	}

	// true once all parts of one GSV message group have been buffered
	private boolean k() {
		// available is the part total of the group being tracked, -1 before any GSV; count is how
		// many distinct parts of it have arrived.
		int available = -1;
		int cursor = 0;
		int count = 0;


		for (Sentence sentence : d()) {
			if ((sentence instanceof GSVSentence)) {
				GSVSentence gsv = (GSVSentence) sentence;
				// GSV sentences with no satellites do not count toward a group.
				if (gsv.getSatelliteCount() == 0)
					continue;
				int totalMsgs = gsv.getSentenceCount();
				int messageNumber = gsv.getSentenceIndex();

				// cursor holds a bit for every part index already seen
				if (totalMsgs == available) {
					if ((cursor & 1 << messageNumber) == 0) {
						count++;
					} else {
						count = 1;
						cursor = 0;
					}
				} else {
					// A different total starts a new group with this part as its first.
					available = totalMsgs;
					count = 1;
					cursor = 0;
				}
				cursor |= 1 << messageNumber;
				if (available == count) {
					return true;
				}
			}
		}
		return false;
	}

	private void l() {
		// This is the only place that fills the fix-satellite list; it logs only with debug
		// logging on.
		Map<String, SatelliteInfo> satMap = new HashMap();
		ArrayList<SatelliteInfo> satList = new ArrayList<SatelliteInfo>();
		String fixSatellites = "";
		String viewSatellites = "-";
		Position position = null;
		String[] sats = (String[])null;
		double pdop = -1.0D;
		double gsa_hdop = -1.0D;
		double gga_hdop = -1.0D;
		int gsaCount = 0;
		int gsvCount = 0;
		int ggaCount = 0;
		int rmcCount = 0;
		int satelliteCount = -1;

		for (Sentence sentence : d()) {
			if ((sentence instanceof RMCSentence)) {
				rmcCount++;
				position = null;
				try {
					position = ((RMCSentence)sentence).getPosition();

				}
				catch (Exception ignored)
				{
				}
			} else if ((sentence instanceof GSASentence)) {
				gsaCount++;
				satelliteCount = 0;
				try {
					sats = ((GSASentence)sentence).getSatelliteIds();
					satelliteCount = ((GSASentence)sentence).getSatelliteIds().length;
				}
				catch (Exception ignored) {
					sats = (String[])null;
				}
				pdop = -1.0D;
				try {
					pdop = ((GSASentence)sentence).getPositionDOP();
				}
				catch (Exception ignored) {
				}
				gsa_hdop = -1.0D;
				try {
					gsa_hdop = ((GSASentence)sentence).getHorizontalDOP();
				}
				catch (Exception ignored)
				{
				}
			}
			else if ((sentence instanceof GSVSentence)) {
				gsvCount++;
				GSVSentence gsv = (GSVSentence)sentence;

				if (gsv.getSatelliteCount() > 0)
					for (SatelliteInfo info : gsv.getSatelliteInfo()) {
						satMap.put(info.c(), info);
						satList.add(info);

						viewSatellites = viewSatellites + " " + info.c() + " nos= " + info.d() + ";";
					}
			}
			else {
				if (!(sentence instanceof GGASentence))
					continue;
				ggaCount++;
				gga_hdop = -1.0D;
				try {
					gga_hdop = ((GGASentence)sentence).getHorizontalDOP();
				}
				catch (Exception ignored)
				{
				}
			}
		}
		String msg = "GSA:" + gsaCount + ",GSV:" + gsvCount + ",GGA:" + ggaCount + ",RMC:" + rmcCount;

		if (this.g) c.a().a(msg);
		if (sats != null) {
			int minNos = 100;
			int maxNos = -1;
			int avgNos = 0;

			// Each GSA id with GSV data is appended to c_3 in GSA order; ids without GSV data only
			// appear in the text.
			String[] ids; int n = (ids = sats).length; for (int m = 0; m < n; m++) { String sat = ids[m];
			SatelliteInfo info = (SatelliteInfo)satMap.get(sat);
			if (info != null) {
				this.c_3.add(info);
				int nos = info.d();
				fixSatellites = fixSatellites + " " + sat + " nos:" + nos + "; ";
				minNos = Math.min(nos, minNos);
				maxNos = Math.max(nos, maxNos);
				avgNos += nos;
			} else {
				fixSatellites = fixSatellites + " " + sat + " nos:" + "- ;";
			}
			}

			// Averages over the matched satellites in c_3 only, unlike c(), which divides by every
			// GSA id.
			avgNos = this.c_3.size() == 0 ? 0 : (int)(avgNos / this.c_3.size());
			msg = "fix satellite (" + this.c_3.size() + ") " + "avg=" + String.format("%.2f", new Object[] { Float.valueOf(avgNos) }) + " " + "min=" + minNos + " " + "max=" + maxNos;
			if (this.g) c.a().a(msg);
			msg = "fix satellite (" + this.c_3.size() + ") " + fixSatellites;
			if (this.g) c.a().a(msg);
		}
		int count = 0;
		float avgNos = 0.0F;
		// count tallies view satellites whose nos value exceeds 20.
		for (SatelliteInfo info : satList) {
			if (info.d() > 20)
			{
				count++;
			}
			avgNos += info.d();
		}
		// Requiring a non-empty satList keeps avgNos / satList.size() from dividing by zero.
		if (satList.size() > 0)
		{
			String str1 = "";
			if (position != null) {
				// The x and y pair from provider a.a is only added when an RMC gave a position.
				double[] xy = net.sf.marineapi.provider.a.a(position.d(), position.b());
				str1 = String.format("x = %.2f, y = %.2f,", new Object[] { Double.valueOf(xy[0]), Double.valueOf(xy[1]) });
			}
			String consellation = String.format(" view %d, good %d, fix %d, Avg_nos %.1f, ggaHDOP %.2f, gsaHDOP %.2f, pDOP %.2f", new Object[] { Integer.valueOf(satList.size()), Integer.valueOf(count), Integer.valueOf(satelliteCount), Float.valueOf(avgNos / satList.size()), Double.valueOf(gga_hdop), Double.valueOf(gsa_hdop), Double.valueOf(pdop) });
			msg = "Summary " + str1 + consellation;
			if (this.g) c.a().a(msg);
		}
		msg = "view satellite(" + satList.size() + ") " + viewSatellites;
		if (this.g) c.a().a(msg);
	}

	// estimates an error radius from the spread of the last few positions
	private double a(Position pos)
	{
		// The newest position goes first; a lone position has no spread, so -1 is returned and the
		// caller's hdop stays -1.
		this.b.addFirst(pos);

		if (this.b.size() == 1) {
			return -1.0D;
		}
		double avgLat = 0.0D;
		double avgLon = 0.0D;

		double meanLat = 0.0D;
		double meanLon = 0.0D;
		double varianceLat = 0.0D;
		double varianceLon = 0.0D;

		for (Position pos2 : this.b) {
			avgLat += pos2.d();
			avgLon += pos2.b();
		}
		avgLat /= this.b.size();
		avgLon /= this.b.size();

		// Population variance of each coordinate about its mean over the held positions.
		for (Position pos2 : this.b) {
			varianceLat += (pos2.d() - avgLat) * (pos2.d() - avgLat);
			varianceLon += (pos2.b() - avgLon) * (pos2.b() - avgLon);
		}
		varianceLat /= this.b.size();
		varianceLon /= this.b.size();

		meanLat = avgLat;
		meanLon = avgLon;

		// For example, variances 4e-10 and 5e-10 give an error of 3e-5, added to one mean and
		// subtracted from the other before the call to provider a.a.
		double error = Math.sqrt(varianceLon + varianceLat);
		double nm = net.sf.marineapi.provider.a.a(meanLat, meanLon, meanLat + error, meanLon - error);
		// Trimming after the estimate keeps three positions between calls, so each estimate spans
		// at most four, the newest included.
		if (this.b.size() > 3)
		{
			this.b.removeLast();
		}
		return nm;
	}
}
