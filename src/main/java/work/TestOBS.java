/*
 * Runs a remote program over an IBM i connection, gathers its result rows as beans and prints them
 * as semicolon-separated lines. getOBSCollection gets the API from getOBSOAPI01API, sets inputs,
 * executes and pages through results. It stores the API in the static field api, so main must call
 * it before reading the record counts.
 */
package work;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.quarara.fis.common.api.OBSOAPI01API;
import nl.quarara.fis.common.api.adapter.bean.Obsoapi01Bean;

public class TestOBS
{

	private static final String FOUT_GECONSTATEERD = "F";
	private static final String NOT_FOUND = "N";
	private static final String CONNECTION_DATA = "2$#%&87";
	private static final HashMap connections  = new HashMap();
	private static CommandCall		cmd;


	static OBSOAPI01API api = null;

	/**
	 * Toont de gevonden OBS documenten
	 */
	public static void main(String[] args) throws Exception
	{

		Collection coll = getOBSCollection();
		if (coll != null)
		{
			Iterator iterator = coll.iterator();
			// These counts come from the last execute call made while paging.
			System.out.println("Max aantal recs  : " + api.getPF_MAXREC().toString());
			System.out.println("Gevonden # recs  : " + api.getPF_AANTREC().toString());
			System.out
					.println("DOCT".concat(" ; ").concat("URL").concat(" ; ")
							.concat("FOUTCD").concat(" ; ").concat("FOUTOMS"));

			while (iterator.hasNext())
			{

				Obsoapi01Bean ob = (Obsoapi01Bean) iterator.next();

			 	// Each getter result is dereferenced, so a null field throws NullPointerException.
			 	System.out  .println(ob.getPO_DOCT().toString()
			 			    .concat(" ; ").concat(ob.getPO_WURL().toString())
			 						    .concat(" ; ").concat(ob.getPO_FOUTCD().toString())
			 						    					            .concat(" ; ").concat(ob.getPO_FOUTOMS().toString()));
			}
		}
		else
		{
			System.out.println();
		}
	}

	/**
	 * Roep stored procedure aan
	 */
	private static Collection getOBSCollection() throws Exception
	{
		final ArrayList collection = new ArrayList();
	    api = getOBSOAPI01API();
		api.setPI_APPL("FMS");
		api.setPI_DOCS("Boekstuk document");
		api.setPI_LIB("FMSBR21B");
		api.setPI_SURL("Boekstuk document");
		api.execute();

		int	start	  = 0;
		int aantal	  = 0;
		// Records per aanroep ophalen tot een onvolledige of lege set terugkomt
		while (true)
		{
			aantal	  = api.getPF_AANTREC().intValue();
			for (int key = start; key < aantal; key++)
			{
				collection.add(new Obsoapi01Bean(api, key));
			}
			// With a maximum of 50, a first call returning 50 rows triggers another execute, and a
			// second call returning 12 ends the loop with 62 beans.
			if ( (aantal == 0) || (aantal < api.getPF_MAXREC().intValue()))
			{
				break;
			}
			api.execute();
		}
		return collection;
	}

	public static OBSOAPI01API getOBSOAPI01API() throws Exception
	{
		AS400 conn = new AS400("as400host.example","APIUSER","<PASSWORD>");
		OBSOAPI01API api = new OBSOAPI01API(conn);
		CommandCall cc  = new CommandCall(conn);
		// Both go to the front in turn, so IBSW0801 ends up ahead of IBSO0801.
		cc.run("ADDLIBLE LIB(IBSO0801) POSITION(*FIRST)");
		cc.run("ADDLIBLE LIB(IBSW0801) POSITION(*FIRST)");

		return api;
	}

	/**
	 * Each command's exception is swallowed, so a failed removal still lets the add run.
	 */
	private static void 	setlibrarylist()
	{
		try
		{
			/**
			 * opruimen library list
			 */
			cmd.run("RMVLIBLE IBSO0801");
		}
		catch (Exception e )
		{

		}
		try
		{

			cmd.run("ADDLIBLE IBSO0801 POSITION(*FIRST)");

		}
		catch (Exception e )
		{

		}
	}
}
