package net.sf.marineapi.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.marineapi.nmea.event.SentenceEvent;
import net.sf.marineapi.nmea.event.SentenceListener;
import net.sf.marineapi.nmea.io.SentenceHandler;
import net.sf.marineapi.nmea.io.SentenceReader;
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

/**
 * NmeaProvider is a location provider based on NMEA data. 
 * Provider listens to sentence events from a SentenceReader or SentenceHandler,
 * tracks RMC, GGA, GSA and GSV sentences and generates PositionEvents.
 */
public class NmeaProvider implements SentenceListener {

	public class PositionEvent {
		public Position position; 
		public double speed;
		public double course;
		public Time   time;
		public FaaMode mode;
		public GpsFixQuality fix;
		public double mhdop;
		public String fromSentence;
		public double mdop;
		public int avgNoisy;
		public int minNoisy;
		public int maxNoisy;
		public int fixsat;
		
		
		/**
		 * Only the position gets a value here. The other fields keep Java defaults: 0 for numbers
		 * and null for references.
		 */
		public PositionEvent() {
			position = new Position(0 ,0 );
		}
		
		public PositionEvent(Position p, double s,double c,Time t,FaaMode m,GpsFixQuality fi,double hDOp,double DOP,String sent,int avgN,int minN,int maxN,int fs) {
			position = p ;
			speed = s ;
			course = c ;
			time = t ;
			mode = m;
			fix = fi ;
			mhdop = hDOp;
			fromSentence = sent;
			mdop = DOP;
			avgNoisy = avgN;
			minNoisy = minN;
			maxNoisy = maxN;
			fixsat = fs;
		}
		@Override
		public String toString() 
		{
			// The output is longitude, latitude, speed and HDOP, joined by commas without a
			// trailing comma. Example: "10.100,60.200,5.0,1.2".
			String string = "";
			
			string += String.format("%.3f,",position.getLongitude());
			string += String.format("%.3f,",position.getLatitude());	
			
			string += String.format("%.1f,",speed);
			string += String.format("%.1f",mhdop);
			
			
			return string;
		}
	}
	
	
	public interface ProviderListener {
		public void LocationUpdate(PositionEvent event);
		public void FixSatellateUpdate(LinkedList<SatelliteInfo> sats);
	}

	private static final int MAX_RECKON_LENTH = 3;
	private LinkedList<Position> positions;
	
	private static final int MAX_SENTENCES = 20;
	private LinkedList<SentenceEvent> events;
	private LinkedList<SatelliteInfo> fixSatteInfos;
	
	private List<ProviderListener> 	  listeners; 
	
	private SentenceReader reader;
	private SentenceHandler worker;
	
	private boolean bDumpSentece = false;
	
	/**
	 * Create a new provider that receives sentences through receiveNmea.
	 */
	public NmeaProvider() {


		events = new LinkedList<SentenceEvent>();
		positions = new LinkedList<Position>();
		listeners = new ArrayList<ProviderListener>();
		fixSatteInfos = new LinkedList<SatelliteInfo>();
		
		
		
		// Only GGA, GSA, RMC and GSV are subscribed, so other sentence types never enter the
		// cache.
		worker = new SentenceHandler();
		worker.addSentenceListener(this, SentenceId.GGA);
		worker.addSentenceListener(this, SentenceId.GSA);
		worker.addSentenceListener(this, SentenceId.RMC);
		worker.addSentenceListener(this, SentenceId.GSV);
		
	}
	
	/**
	 * In this form there is no handler, so receiveNmea does nothing. Sentences come only from the
	 * file through the reader.
	 */
	public NmeaProvider(File file) throws IOException {
		
		InputStream src = new FileInputStream(file);
		events = new LinkedList<SentenceEvent>();
		positions = new LinkedList<Position>();
		listeners = new ArrayList<ProviderListener>();
		fixSatteInfos = new LinkedList<SatelliteInfo>();
		
		reader = new SentenceReader(src);
		reader.addSentenceListener(this, SentenceId.GGA);
		reader.addSentenceListener(this, SentenceId.GSA);
		reader.addSentenceListener(this, SentenceId.RMC);
		reader.addSentenceListener(this, SentenceId.GSV);

	}
	
	/**
	 * Starts the sentence reader and the sentence handler, if present.
	 */
	public void start() {
		if ( reader != null )
			reader.start();
		if ( worker != null )
			worker.start();
	}
	
	/**
	 * Stops the sentence reader and the sentence handler, if present.
	 * @see SentenceReader#stop()
	 */
	public void stop() {
		if ( reader != null )
			reader.stop();
		if ( worker != null )
			worker.stop();

	}
	
	/**
	 * Passes a raw NMEA sentence to the sentence handler.
	 * @param msg
	 */
	public void receiveNmea(String msg) {
		if ( worker != null )
			worker.handleSentence(msg);
	}
	
	/**
	 * Adds a listener for PositionEvents, fired when the provider gets a new
	 * valid sentence sequence.
	 * @param listener A ProviderListener 
	 */
	public void addListener(ProviderListener listener) {
		listeners.add(listener);
	}

	

	
	/**
	 * get sattellite information that generate current fix position.
	 * @return 
	 */
	synchronized
	public LinkedList<SatelliteInfo> getFixSatteInfos() {
		
		synchronized ( fixSatteInfos ) {
			// A copy is returned, since reset clears the live list after every completed set.
			return new LinkedList<SatelliteInfo>(fixSatteInfos);
		}
	}
	
	/**
	 * Generates a provider event based on cached RMC - GGA - GSA - GSV sentence sequence.
	 * @return PositionEvent generated event; fields that could not be read keep
	 * their default values.
	 */
	protected PositionEvent createProviderEvent() {

		Position  pos 		 		   = null;
		Time 	  time 		 		   = null;
		GpsFixQuality fix  		       = null;
		FaaMode mode 				   = null;
		// -1 marks speed, course and DOP values that could not be read.
		double 	vel  				   = -1;
		double  course 				   = -1;
		double	hdop 		 		   = -1;	// Horizontal 
		double  dop  		 		   = -1;	// Position(Horizontal and Vertical)
		String  fromSentence 		   = "";
		
		int     avgNos 		 		   = 0;
		// 100 and -1 are sentinels. They stay unchanged when no fix satellite has GSV data.
		int     minNos       		   = 100;
		int     maxNos       		   = -1;
		int     fixSat       		   = 0;
		
		List<String> satellaites        = null;	// current used
		Map<String,SatelliteInfo> SatellateMap  = null;
		List<SatelliteInfo> SatellateList = null;
		
		PositionEvent ret = null;
		
		// clear those in current
		satellaites        = new ArrayList<String>();
		SatellateMap	   = new HashMap<String,SatelliteInfo>();
		SatellateList	   = new ArrayList<SatelliteInfo>();
		
		
		List<Sentence >values = getSentences();
		for( Iterator<Sentence> iter = values.iterator() ; iter.hasNext() ; ) {
			Sentence s = iter.next();

			// RMC, minimum requirement of valid position 
			if (s instanceof RMCSentence) {
				RMCSentence rmc = (RMCSentence) s;
				time = rmc.getTime();

				// speed and course are not mandatorily valid
				try { vel = rmc.getSpeed(); } catch (Exception e) {}
				try { course = rmc.getCourse(); } catch (Exception e) {}
				try { mode = rmc.getMode(); } catch(Exception e) {}
				// position provides more probability of validity
				if( pos == null) {
					try {
						pos = rmc.getPosition();
						fromSentence = rmc.getSentenceId();
					} catch (Exception e) {
					}
				}
				continue;
			}
		
			// GGA, essential to get fix data, also
			// has horizontal DOP
			if (s instanceof GGASentence) {
				GGASentence gga = (GGASentence) s;
				
				try { pos = gga.getPosition(); fromSentence = gga.getSentenceId(); } catch(Exception e) { }
				try { fix = gga.getFixQuality(); } catch (Exception e) {}
				try { hdop = gga.getHorizontalDOP(); } catch(Exception e) {}
				continue;
			}
			if (s instanceof GSASentence) {
				GSASentence gsa = (GSASentence) s;
				// The value is reset for each GSA, so the last GSA in the cache decides the DOP.
				dop = -1;
				
				try { dop = gsa.getPositionDOP(); } catch(Exception e){}
				String[] fixids = gsa.getSatelliteIds();
				if ( fixids != null ) {
					for (String satId : fixids) {
						// IDs are de-duplicated across several GSA sentences, so fixSat counts
						// each satellite once.
						if ( !satellaites.contains(satId) ){
							satellaites.add(satId);
						}
					}
				}
				continue;
			}
			if (s instanceof GSVSentence) {
				GSVSentence gsv = (GSVSentence) s;

				if( gsv.getSatelliteCount() > 0 ) {
					List<SatelliteInfo> satellites = gsv.getSatelliteInfo();
					for ( SatelliteInfo eachinfo : satellites ) {
						SatellateMap.put(eachinfo.getId(), eachinfo);
						SatellateList.add(eachinfo);
					}
				}
				continue;
			}
		}
		
		// calculate dop
		if ( hdop == -1 ) {
			hdop = rackenError(pos);
		}
		
		if( satellaites != null && SatellateMap != null ) {
			// calculate average Noise of fix satellite
			fixSat = satellaites.size();
			for(String id : satellaites) {
				SatelliteInfo info = SatellateMap.get(id);
				if ( info != null ) {
					int noise = info.getNoise();
					avgNos += noise;
					minNos = Math.min(minNos, noise);
					maxNos = Math.max(maxNos, noise);
				} 
			}
			if ( fixSat != 0 ) {
				avgNos /= fixSat;
			} else {
				avgNos = 0;
			}
		}
		ret = new PositionEvent(pos,vel,course,time,mode,fix,hdop,dop,fromSentence,avgNos,minNos,maxNos,fixSat);
		return ret;
	}
	
	/**
	 * fire this event to trigger listener that we get a valid fix position and its related info
	 * @param evt
	 */
	private void fireProviderEvent(PositionEvent evt) {
		// Listeners are called in the order they were added, on the thread that delivered the
		// sentence.
		for (ProviderListener listener : listeners) {
			listener.LocationUpdate(evt);
		}
	}
	
	/**
	 * fire this event to trigger listener that we have get some new satellite related info.
	 */
	private void fireSatelliteEvent() {
		for ( ProviderListener listener : listeners ) {
			listener.FixSatellateUpdate(fixSatteInfos);
		}
	}
	
	/**
	 * Gets the sentences contained in current event sequence.
	 * @return List of Sentences
	 */
	protected final List<Sentence> getSentences() {
		// A new list is built on each call, in arrival order. Changes to it do not affect the
		// cache.
		List<Sentence> list = new ArrayList<Sentence>();
		for (SentenceEvent evt : events) {
			list.add(evt.getSentence());
		}
		return list;
	}

	/**
	 * Returns true if the event cache has all of the sentences given as the
	 * argument.
	 * @param ids Sentence ids to test against
	 * @return true when all sentences were found, false otherwise.
	 */
	protected final boolean hasAll(String... ids) {
		for (String type : ids) {
			if (!hasOne(type)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true if the event cache has at least one of the sentences given
	 * as the argument.
	 * @param ids Sentence ids to test against
	 * @return true when any of the sentences were found, false otherwise.
	 */
	protected final boolean hasOne(String... ids) {
		// An empty argument list never matches, so hasOne() returns false and hasAll() returns
		// true.
		List<String> arr = Arrays.asList(ids);
		for (Sentence sentence : getSentences()) {
			String test = sentence.getSentenceId();
			if (arr.contains(test)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks if event cache has RMC and GGA sentences and a complete GSV sequence. 
	 * @return true if had, false if not.
	 */
	protected boolean isReady() {
		// The set is ready only when RMC, GGA and a complete GSV group are all cached. GSA is not
		// required.
		return hasOne("RMC") && hasOne("GGA") && hasOne("GGA") && enoughGSV();
	}
	
	/**
	 * Checks whether the cached sentences describe a valid fix:
	 * RMC status must not be void and its mode must not be NONE,
	 * GSA fix status must not be GPS_NA,
	 * GGA fix quality must not be INVALID.
	 * @return true if had, false if not.
	 */
	protected boolean isValid() {

		List<SatelliteInfo> sats = new ArrayList<SatelliteInfo>();
		List<Sentence >values = getSentences();
		for( Iterator<Sentence> iter = values.iterator() ; iter.hasNext() ; ) {
			Sentence s = iter.next();

			// judge from rmc
			if (s instanceof RMCSentence) {
				DataStatus status = null;
				FaaMode mode = null;
				// Unreadable RMC status or mode stays null and does not reject the set. Any single
				// void, NA or invalid sentence rejects the whole set.
				try { status = ((RMCSentence)s).getStatus();} catch(Exception e) {}
				try { mode = ((RMCSentence)s).getMode(); } catch (Exception e) {}
				if( DataStatus.VOID.equals(status) || FaaMode.NONE.equals(mode) ) {
					return false;
				}
				continue;
			}

			// judge from gsa
			if (s instanceof GSASentence) {
				GSASentence gsa = (GSASentence) s;
								
				// As with the RMC checks, an unreadable fix field stays null and does not
				// reject the set.
				GpsFixStatus fix = null;
				try { fix = gsa.getFixStatus(); } catch (Exception e) {}
				if ( GpsFixStatus.GPS_NA.equals(fix) ) {
					return false;
				}
				continue;
			}
			
			// judge from gga
			if ( s instanceof GGASentence ) {
				GGASentence gga = (GGASentence)s;
				GpsFixQuality quality = null;
				try { quality = gga.getFixQuality(); } catch (Exception e) {}
				if ( GpsFixQuality.INVALID.equals(quality) ) {
					return false;
				}
				continue;
			}
		}
		
		for ( SatelliteInfo eachinfo : sats ) {
			int noise = eachinfo.getNoise();
		}
		
		return true;

	}

	/**
	 * Removes all cached sentences and stars a new cache sequence.
	 */
	@Override
	public void readingStarted() {
		reset();
	}
	
	/**
	 * Removes all cached sentences and stops listening for sentence reader.
	 */
	@Override
	public void readingStopped() {
		reset();
		reader.removeSentenceListener(this);
	}
	
	/** 
	 * Removes a listener for ProviderEvents. 
	 * @param listener
	 */
	public void removeListener(ProviderListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Resets internal event cache and starts a new cache sequence.
	 */
	private void reset() {

		events.clear();	
		// update for satellite status
		synchronized ( fixSatteInfos ){
			fixSatteInfos.clear();
		}
	}

	/**
	 * Cache incoming sentence events and generate new ProviderEvent dependent
	 * on the kind of sentence received.
	 * @param event SentenceEvent
	 */
	@Override
	public void sentenceRead(SentenceEvent event) {
		// Sentences accumulate until one complete RMC, GGA and GSV set is cached. The whole set is
		// then evaluated once and cleared.
		events.addLast(event);
		// judge if need fire the position related event
		if (isReady() ) {
			if ( validate()) {
				fireProviderEvent(createProviderEvent());
			}
			// staticSentence fills fixSatteInfos, so it must run before fireSatelliteEvent. It
			// logs only when dumping is enabled.
			staticSentence();
			recordGPSStatus();
			fireSatelliteEvent() ;
			// This clears the same list object that was just passed to FixSatellateUpdate. A
			// listener that keeps it must copy it during the call.
			reset(); 
		}else {
			// drop the oldest sentence when the sequence never becomes complete
			if( events.size() > MAX_SENTENCES  ) {
				synchronized( events ) { 
					events.removeFirst();
					LocTracker.getInstance().track("sentence over flow");
				}
			
			}
		}
	}

	/**
	 * here to do validation of data, when receive a data set, before fire it  out as a valid point
	 * 
	 * @return true : a valid data set
	 * false : a invalid data set, need to drop it
	 */
	private boolean validate() {
		return isValid();
	}
	
	
	/**
	 * Enables dumping of the sentence sequences to the tracker.
	 */
	public void statDumpSentence() {
		bDumpSentece = true;	
	}
	public void stopDumpSentence() {
		bDumpSentece = false;
	}
	public boolean isDumpSentence() {
		return bDumpSentece ;
	}
	private void recordGPSStatus() {
		if ( !bDumpSentece ) return;
		
		List<Sentence >values = getSentences();
		for( Sentence s : values ) {
			LocTracker.getInstance().track(s);
		}
	}
	
	/**
	 * check if Gsv information is enough or not , at least the sats view count is right with bitset of info
	 * return true if it is enough.
	 */
	private boolean enoughGSV() {
		int totalGsv = -1;
		int   mask = 0;
		int  count = 0;
		
		boolean bEnough = false;
		List<Sentence >values = getSentences();
		for( Iterator<Sentence> iter = values.iterator() ; iter.hasNext() ; ) {
			Sentence  s = iter.next();

			// using in caculate every gsv signal
			if (s instanceof GSVSentence) {
				GSVSentence gsv = (GSVSentence) s ;
				// GSV sentences listing no satellites are skipped entirely and never count towards
				// a group.
				if (gsv.getSatelliteCount() == 0) {
					continue;
				}
				int idxAll = gsv.getSentenceCount();
				int tmAll  = gsv.getSentenceIndex();
				
				// A new index bit on the current total counts towards completion; a repeated index
				// restarts the count at 1, so a partly received earlier group is never mixed with
				// the next one. Example: total 3 with indices 1, 2, 3 sets mask 2|4|8 = 14 and
				// count 3, which completes.
				if ( totalGsv == idxAll ) {
					int MaskTemp = (1 << tmAll) ;		
					if ( (MaskTemp & mask) == 0 ) {
						count++;
					}else {
						mask = 0 ;
						count = 1 ;
					}
				}else {// total changed
					mask = 0 ;
					totalGsv = idxAll;
					count = 1;
				}
				
				int ms = (1 << tmAll);
				mask = mask | ms;
				
				if ( totalGsv == count ) {
					bEnough = true;
					break;
				}
			}
			
		}// end for
		
		return bEnough ;
	}
	
	/**
	 * Collects the fix satellites of the current sentence sequence, and logs its statistics when
	 * dumping is enabled.
	 */
	private void staticSentence() {
		String  aStrs[] = null; // ids of fix satellites

		int numGsa = 0;
		int numGsv = 0;
		int numGGA  = 0;
		int numRmc  = 0;

		Map<String,SatelliteInfo> SatellateMap = new HashMap<String,SatelliteInfo>();
		List<SatelliteInfo> SatellateList   = new ArrayList<SatelliteInfo>();

		String logInfo1 = "-";

		Position pos = null;

		double hdop    = -1;
		double ggaHdop = -1;
		double pdop    = -1;


		int    truefix = -1;
		List<Sentence >values = getSentences();
		for( Iterator<Sentence> iter = values.iterator() ; iter.hasNext() ; ) {
			Sentence s = iter.next();

			// RMC, minimum requirement of valid position 
			if (s instanceof RMCSentence) {
				numRmc++;
				// Only the last RMC position is kept for the summary line.
				pos = null;
				try {
					pos = ((RMCSentence)s).getPosition();
				}catch(Exception e) {
				}
				continue;
			}
			if (s instanceof GSASentence) {
				numGsa++;
				truefix = 0;
				try {
					aStrs = ((GSASentence)s).getSatelliteIds();
					// truefix is the number of satellite ids in the last GSA. It stays 0 when
					// those ids cannot be read.
					truefix = ((GSASentence)s).getSatelliteIds().length;
				}catch(Exception e) {
					aStrs = null;
				}
				pdop = -1.0;
				
				try {
					pdop = ((GSASentence)s).getPositionDOP();
				}catch(Exception e) {
				}
				
				hdop = -1.0;
				try {
					hdop = ((GSASentence)s).getHorizontalDOP();
				}catch(Exception e) {
				}
			 
				continue;
			}

			if (s instanceof GSVSentence) {
				numGsv++;
				GSVSentence gsvs = (GSVSentence)s;
				if( gsvs.getSatelliteCount() > 0 ) {
					List<SatelliteInfo> satellites = gsvs.getSatelliteInfo();
					for ( SatelliteInfo eachinfo : satellites ) {
						SatellateMap.put(eachinfo.getId(), eachinfo);
						SatellateList.add(eachinfo);
						logInfo1 += " " +eachinfo.getId() + " " + "nos= " + eachinfo.getNoise() + ";";
					}
				}
			} else if (s instanceof GGASentence) {
				numGGA++;
				ggaHdop = -1;
				try {
					ggaHdop = ((GGASentence)s).getHorizontalDOP();
				}catch ( Exception e ) {
				
				}
			} 
		} // end for nmea sentence

		if ( bDumpSentece ) LocTracker.getInstance().track("GSA:" + numGsa + ","+"GSV:" + numGsv + ","+ "GGA:" + numGGA + ","+ "RMC:" + numRmc );

		int avgNoisy = 0;
		int minNoisy = 100;
		int maxNoisy = -1;
		if( aStrs != null && SatellateMap != null ) {
			// caculate noise of fix satellite
			String strSent = "";
			for(String id : aStrs) {
				SatelliteInfo info = SatellateMap.get(id);
				if ( info != null ) {
					synchronized ( fixSatteInfos ) { fixSatteInfos.add(info); }
					int n = info.getNoise();
					strSent += " " + id + " nos:" + n + "; ";
					minNoisy = Math.min(minNoisy, n);
					maxNoisy = Math.max(maxNoisy, n);
					avgNoisy += n;
				}else {
					strSent += " " + id + " nos:- ;";
				}
			}

			
			// The sum is divided as an int before it is widened, so the average is truncated.
			// Example: 70 / 3 gives 23.00.
			float avgFix = fixSatteInfos.isEmpty() ? 0 : avgNoisy / fixSatteInfos.size();
			if ( bDumpSentece ) LocTracker.getInstance().track("fix satellite ("+fixSatteInfos.size()+") avg="+String.format("%.2f", avgFix)+" " + "min=" + minNoisy + " " + "max=" + maxNoisy);
			if ( bDumpSentece ) LocTracker.getInstance().track("fix satellite ("+fixSatteInfos.size()+") " + strSent);
		}



		// record the count of good signal NOISE >20
		int goodSat = 0; // amount of satellites in view with noise > 20
		int AverageNoisy = 0;
		for ( SatelliteInfo info : SatellateList ) {
			// A satellite counts as good only when its noise is strictly above 20. Duplicates
			// across GSV sentences are counted again.
			if ( info.getNoise() > 20 ) {
				goodSat++;
			}
			AverageNoisy += info.getNoise();
		}
		if ( SatellateList.size() > 0 ) {
			String aSummary = "";
			if ( pos != null ) {
				String strLL = String.format("x = %.2f, y = %.2f,", Convertor.LL2Mer(pos.getLongitude(), pos.getLatitude())[0], Convertor.LL2Mer(pos.getLongitude(), pos.getLatitude())[1]);
				aSummary = strLL + String.format(" view %d, good %d, fix %d, " +
						"Avg_nos %.1f, ggaHDOP %.2f, gsaHDOP %.2f, pDOP %.2f",SatellateList.size(),
						goodSat , truefix ,
						(float)AverageNoisy/SatellateList.size(),ggaHdop,hdop,pdop);
			}else {
				aSummary = String.format(" view %d, good %d, fix %d, " +
						"Avg_nos %.1f, ggaHDOP %.2f, gsaHDOP %.2f, pDOP %.2f",SatellateList.size(),
						goodSat , truefix ,
						(float)AverageNoisy/SatellateList.size(),ggaHdop,hdop,pdop);
			}
			if ( bDumpSentece ) LocTracker.getInstance().track("Summary " + aSummary);
		}
		if ( bDumpSentece ) LocTracker.getInstance().track("view satellite("+ SatellateList.size() + ") " + logInfo1);

	}
	private double rackenError(Position pos) {
		// The list holds positions newest first. It can reach MAX_RECKON_LENTH + 1 = 4 while the
		// spread is computed, and it is trimmed back to 3 afterwards.
		positions.addFirst(pos);
		// A single position has no spread, so the first call returns -1, the same marker as an
		// unread DOP.
		if ( positions.size() == 1 ) {
			return -1;
		}
		double XAvg = 0;
		double YAvg = 0;
		double XError2 = 0;
		double YError2 = 0;
		for(Position aPos : positions) {
			XAvg += aPos.getLongitude();
			YAvg += aPos.getLatitude();
		}
		XAvg = XAvg/positions.size();
		YAvg = YAvg/positions.size();
		for(Position aPos : positions) {
			XError2 += (aPos.getLongitude() - XAvg)*(aPos.getLongitude() - XAvg);
			YError2 += (aPos.getLatitude() - YAvg)*(aPos.getLatitude() - YAvg);
		}
		// Standard deviation per axis in degrees. Example: longitudes 10.0 and 10.2 with equal
		// latitudes give XAvg 10.1, XError2 0.02, dopX 0.1, dopY 0 and hDop 0.1.
		// Convertor.DistanceLL then turns that offset from the mean into the returned value.
		double dopX = Math.sqrt(XError2/positions.size());
		double dopY = Math.sqrt(YError2/positions.size());
		double hDop = Math.sqrt(dopX*dopX + dopY*dopY);
		double hDopError =Convertor.DistanceLL(XAvg,YAvg,XAvg+hDop, YAvg-hDop);
		if (positions.size() > MAX_RECKON_LENTH ) {
			positions.removeLast();
		}
		return hDopError;
	}

	@Override
	public void readingPaused() {
	}
}
