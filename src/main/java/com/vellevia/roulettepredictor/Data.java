/*
 * Holds the app's persisted state in one static UserData: a list of casinos and a list of roulette
 * sessions, each with a current index. Each session records spins and builds prediction models
 * from how often each field has come up. generate or loadHistory must set userData before clear or
 * any list call, and Data.context must be set before a session is created. saveHistory and
 * loadHistory write and read the whole UserData graph with Java serialization into one private app
 * file.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Data {
	/**
	 * Shared by every screen and replaced wholesale by generate and loadHistory, so an old
	 * UserData someone still holds is no longer the one saveHistory writes.
	 */
	public static UserData userData;

	/**
	 * Read by the Session constructor to reach the location service.
	 */
	public static Context context;
	static String FILENAME = "user_file.dat";
	
	public static void generate(){
		userData = new UserData();
	}
	/**
	 * After both lists are emptied the defaults are added again, so each list holds one entry,
	 * named Casino#0 and Session#0, and both current indices are 0.
	 */
	public static void clear() {
		// clear
		userData.getSessionList().clear();
		userData.getCasinoList().clear();
		// add default values
		userData.addCasino("Casino");
		userData.addSession("Session");
	}
	public static void loadHistory(Context context) throws StreamCorruptedException, IOException, ClassNotFoundException {
		// Throws FileNotFoundException, an IOException, when nothing has been saved yet; on
		// success the loaded object replaces userData, and sessions come back with a null location
		// because that field is transient.
		FileInputStream fis = context.openFileInput(FILENAME);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			userData = (UserData)ois.readObject();
			// Closing the object stream also closes fis; the finally block still closes fis when
			// readObject throws and ois is never closed.
			ois.close();
		} finally {
			fis.close();
		}
	}
	public static void saveHistory(Context context) throws IOException, ClassNotFoundException{
		// Private mode, so each save overwrites the previous file.
		FileOutputStream fos = context.openFileOutput(FILENAME,Context.MODE_PRIVATE);
		try {
			ObjectOutputStream out = new ObjectOutputStream(fos);
			// Writes the whole object graph: every casino, session, spin and model, and for
			// inner-class objects their enclosing UserData or Session as well.
			out.writeObject(userData);
			out.flush();
			out.close();
		} finally {
			fos.close();
		}
	}
	/**
	 * Root of the saved graph; the current casino and session are stored as list indices, not
	 * references, so they survive a save and load.
	 */
	public static class UserData implements Serializable {
		private static final long serialVersionUID = 1L;
	    // Information
		private List<Casino> casinoList;
		private int casinoCurrent;
		private List<Session> sessionList;
		private int sessionCurrent;
		
		/**
		 * The casino is added first because addSession builds its session from getCasinoCurrent,
		 * which would fail on an empty casino list.
		 */
		public UserData(){
			addCasino("Casino");
			addSession("Session");
		}
		
		// List
		public List<Casino> getCasinoList() {
			// Created on first use, so callers never get null.
			if (casinoList == null) {
				casinoList = new ArrayList<Casino>();
			}
			return casinoList;
		}
		public void addCasino(String name){	
			Casino newItem = new Casino();
			// The suffix is the list size before adding, e.g. the third casino added to an empty
			// list is named name#2.
			newItem.name = name + "#" + getCasinoList().size();
			getCasinoList().add(newItem);
			setCasinoCurrent(newItem);
		}
		public void setCasinoCurrent(Casino casino) {
			// indexOf matches by equals, which Casino does not override; a casino not in the list
			// stores -1, and the next getCasinoCurrent throws IndexOutOfBoundsException.
			if(casino!=null)
				this.casinoCurrent = getCasinoList().indexOf(casino);
			else
				this.casinoCurrent = 0;
		}
		public Casino getCasinoCurrent() {
			return getCasinoList().get(casinoCurrent);
		}
		
		public List<Session> getSessionList() {
			if (sessionList == null) {
				sessionList = new ArrayList<Session>();
			}
			return sessionList;
		}
		public void addSession(String name){	
			Session newItem = new Session(getCasinoCurrent());
			newItem.name = name + "#" + getSessionList().size();
			// getSessionList on the line above has already created the list, so the field is
			// non-null here.
			sessionList.add(newItem);
			setSessionCurrent(newItem);
		}
		public void setSessionCurrent(Session session) {
			if(session!=null)
				this.sessionCurrent = getSessionList().indexOf(session);
			else
				this.sessionCurrent = 0;
		}
		public Session getCurrentSession() {
			return getSessionList().get(sessionCurrent);
		}
		
		// Entities
		public class Entity {
	    	int count = 0;
	    	int id;
	    	public int getID(){ return id; }
	    	public int getCount(){ return count; }

	    	Date createDate;
	    	public Entity(){
	    		createDate = new Date();
	    		id = count ++;
	    	}
		}
		// Casino
		public class Casino implements Serializable{
			private static final long serialVersionUID = 480268157526399852L;
			// Information
			private String name;
			private String image;
			private String desc;
			private Float rating;
			
			private int id;
			public int getId() { return this.hashCode(); }
			// Getters/setters
			public String getName() { return name; }
			public void setName(String value) { name = value;}
			
			public String getImage() { return image; }
			public void setImage(String image) { 	this.image = image;		}

			public String getDesc() {		return desc;	}
			public void setDesc(String desc) {this.desc = desc;	}

			public Float getRating() {		return rating;	}
			public void setRating(Float rating) {this.rating = rating;	}
		}
		
		// Session
		public class Session implements Serializable{
			private static final long serialVersionUID = 649825724157473927L;
			// Information
			public String name;
			public String currency;
			public transient Location location;
			public Date timeCreated;
			public Date timeStop;
			public List<Model> predictionList;
			public List<Spin> spinList;
			public Spin spinCurrent;
			public String predictionFilter;
			public int riskValue;
			public int moneyValue;
			
			private int id;
			public int getId() { return this.hashCode(); }
			
			// Methods
			
			public Session(Casino casino){
				currency = "$";
				timeCreated = new Date();
				// Needs Data.context set before any session is created; the last GPS fix may be
				// null, which getLocation reports as "NoLocation". Location is not Serializable, so
				// the fix is not saved with the history.
				location = ((LocationManager)Data.context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
				// spinList and predictionList must exist before setPrediction, which clears the
				// prediction list and computes each model from the spins; with no spins yet every
				// ratio is 0/0, so models start with NaN values.
				spinList = new ArrayList<Spin>();
				predictionList = new ArrayList<Model>();
				setPrediction("");
				spinCurrent = null;
				// Both start at 50; moneyValue scales the amount getBet returns.
				riskValue = 50;
				moneyValue = 50;
			}
			
			public String toString(){
				return name;
			}
			
			public List<Model> getPredictionList() {
				if (predictionList == null) {
					predictionList = new ArrayList<Model>();
					predictionFilter = "";
				}
				return predictionList;
			}
			/**
			 * predictionFilter holds letters: S for single numbers, O for the paired even-money
			 * fields, T for columns and rows; several may be present at once.
			 */
			public boolean isFilterSingles(){
				return predictionFilter != null && predictionFilter.contains("S");
			}
			public boolean isFilterOposites(){		
				return predictionFilter != null && predictionFilter.contains("O");
			}
			public boolean isFilterThirds(){		
				return predictionFilter != null && predictionFilter.contains("T");
			}
			public boolean isDollar(){		return currency != null && currency.contains("$");	}
			public boolean isPound(){		return currency != null && currency.contains("£");	}
			public boolean isEuro(){		return currency != null && currency.contains("€");	}
			
			public String getLocation(){
				if(location != null)
					return location.toString();
				else
					return "NoLocation";
			}
			
			/**
			 * The new spin becomes spinCurrent; existing models are not recomputed, so their
			 * prediction and stat keep the values from the last setPrediction.
			 */
			public void addSpin(RField rf){
				Spin spin = new Spin(rf);
				spinList.add(spin);
				spinCurrent = spin;
			}
			public void addModel(RField rf){
				Model m = new Model(rf);
				m.prediction = getPrediction(rf);
				m.stat = getStatRatio(rf);
				predictionList.add(m);
			}
			/**
			 * A field is bet on only when its group's letter is in the filter and, for O and T,
			 * its prediction beats every other field of its pair or trio; numbers in
			 * RField.WHEEL.list need only S. The amount is prediction times moneyValue, truncated,
			 * e.g. RED at 0.8 against BLACK at 0.7 with moneyValue 50 gives 40. Ties return 0.
			 */
			public int getBet(RField rf){
				float betr = getPrediction(rf);
				boolean isBet = false;
				isBet |= predictionFilter.contains("S") && RField.WHEEL.list.contains(rf);
				isBet |= predictionFilter.contains("O") && (rf == RField.BLACK 	&& betr > getPrediction(RField.RED)
					|| rf == RField.RED && betr > getPrediction(RField.BLACK)
					|| rf == RField.EVEN && betr > getPrediction(RField.ODD)
					|| rf == RField.ODD && betr > getPrediction(RField.EVEN)
					|| rf == RField.LOW && betr > getPrediction(RField.HIGH)
					|| rf == RField.HIGH && betr > getPrediction(RField.LOW)                
					);	
				isBet |= predictionFilter.contains("T") && (rf == RField.COL1 	&& betr > getPrediction(RField.COL2) && betr > getPrediction(RField.COL3)
					|| rf == RField.COL2 && betr > getPrediction(RField.COL1) && betr > getPrediction(RField.COL3)
					|| rf == RField.COL3 && betr > getPrediction(RField.COL1) && betr > getPrediction(RField.COL2)
					|| rf == RField.ROW1 && betr > getPrediction(RField.ROW2) && betr > getPrediction(RField.ROW3)
					|| rf == RField.ROW2 && betr > getPrediction(RField.ROW1) && betr > getPrediction(RField.ROW3)
					|| rf == RField.ROW3 && betr > getPrediction(RField.ROW1) && betr > getPrediction(RField.ROW2)                             
					);
				if (isBet)
					return (int)(betr*moneyValue);
				else 
					return 0;
			}
			
			/**
			 * Rebuilds predictionList for the groups named in the constraint, and an empty string
			 * leaves it empty. Models are appended in order: wheel numbers, the six even-money
			 * fields, then three columns and three rows.
			 */
			public void setPrediction(String constraint){
				predictionList.clear();
				predictionFilter = constraint;
				if(constraint.contains("S") || constraint == null) for(RField rf : RField.WHEEL.list) addModel(rf);
				if(constraint.contains("O") || constraint == null){
					addModel(RField.BLACK);
					addModel(RField.RED);
					addModel(RField.EVEN);
					addModel(RField.ODD);
					addModel(RField.LOW);
					addModel(RField.HIGH);
				}
				if(constraint.contains("T") || constraint == null){
					addModel(RField.COL1);
					addModel(RField.COL2);
					addModel(RField.COL3);
					addModel(RField.ROW1);
					addModel(RField.ROW2);
					addModel(RField.ROW3);
				}
			}
			
			// Get statistics for labels
			public int getCount(){
				return spinList.size();
			}
			/**
			 * Fraction of spins counted for rf, e.g. 4 of 10 gives 0.4; with no spins it is 0/0,
			 * which is NaN in float arithmetic.
			 */
			public float getStatRatio(RField rf){
				int count = getCount();
				int countRatio = getCount(rf);
				return (float)countRatio / (float)count;
			}
			/**
			 * A spin adds one when it equals rf and one more when rf's list contains it, so a
			 * single spin can count twice for the same field.
			 */
			public int getCount(RField rf) {
				int count = 0;
				for (Spin spin : spinList) {
					if (spin.value == rf)
						count++;				
					if (rf.list != null && rf.list.contains(spin.value))
						count++;
				}
				return count;
			}
			
			/**
			 * A lower frequency gives a higher value. Even-money fields use 1 - ratio/2 (ratio 0.4
			 * gives 0.8), columns and rows use 1 - ratio/3 (0.3 gives 0.9), and every other field
			 * uses (1 - ratio)/37 (no hits gives about 0.027).
			 */
			public float getPrediction(RField rf) {
				float prediction;
				if(rf == RField.BLACK || rf == RField.RED 
						|| rf == RField.EVEN || rf == RField.ODD
						|| rf == RField.HIGH || rf == RField.LOW){
					prediction = 1-getStatRatio(rf)*1/2;
				}
				else if(rf == RField.COL1 || rf == RField.COL2 || rf == RField.COL3){
					prediction = 1-getStatRatio(rf)*1/3;
				}
				else if(rf == RField.ROW1 || rf == RField.ROW2 || rf == RField.ROW3){
					prediction = 1-getStatRatio(rf)*1/3;
				}
				else{
					prediction = (1-getStatRatio(rf))*1/37;
				}				
				return prediction;
			}
			
			// Information
			public class Model implements Comparable<Model>, Serializable {				
				private static final long serialVersionUID = 1L;
				private Float stat;
				public Float prediction;
				private boolean selected;
				public RField rf;
				public Model(RField rf){ this.rf = rf; this.selected = false; this.stat = 0f; }				
				public void setStat(Float s){ this.stat = s; }
				
				// Methods
				public boolean isSelected() { return this.selected; }
				public void setSelected(boolean selected) { this.selected = selected; }
				public String getLabel(){ return rf.getLabel(); }
				/**
				 * Formats the fraction as a percentage with at most two decimals, e.g. 0.8 gives
				 * 80% and 1/37 gives 2.7%.
				 */
				public String getPrediction(){ 
					return new DecimalFormat("#.##").format(prediction*100) + "%";
				}
				public String getStat(){
					return new DecimalFormat("#.##").format(stat*100) + "%";
				}
				
				/**
				 * Orders ascending by prediction; prediction must be set, as addModel does, or the
				 * call throws NullPointerException.
				 */
				@Override
			    public int compareTo(Model other) {
					return this.prediction.compareTo(other.prediction);
			    }
			}
		}
		
		public class Spin implements Serializable{
			private static final long serialVersionUID = 1L;
			
			
			// Information
			public Spin(RField value) {
				this.timeCreated = new Date();
				this.value = value;
			}
			private Date timeCreated;
			private RField value;
			
			public String getLabel(){
				return this.value.label;
			}
			
			// Getters/setters
			public RField getValue() { return value; }
			@SuppressWarnings("unlikely-arg-type")
			public String getCategory(){
				// Appends one word per group whose list holds the value, each followed by a space,
				// e.g. "Black Odd Low " for a value in those three lists; an empty string means no
				// group matched.
				String out = "";
				if (RField.BLACK.list.contains(value))				out += "Black ";
				if (RField.RED.list.contains(value))					out += "Red ";
				if (RField.F0 == value)						out += "Zero ";
				if (RField.ODD.list.contains(value))					out += "Odd ";
				if (RField.EVEN.list.contains(value))					out += "Even ";
				if (RField.LOW.list.contains(value))					out += "Low ";
				if (RField.HIGH.list.contains(value))					out += "High ";
				if (RField.COL1.list.contains(value))				out += "Col.1 ";
				if (RField.COL2.list.contains(value))				out += "Col.2 ";
				if (RField.COL3.list.contains(value))				out += "Col.3 ";
				if (RField.ROW1.list.contains(value))				out += "Row 1 ";
				if (RField.ROW2.list.contains(value))				out += "Row 2 ";
				if (RField.ROW3.list.contains(value))				out += "Row 3 ";
				return out;
			}
		}
	}
}
