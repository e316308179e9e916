/*
 * Runs the cost query off the caller's thread, then sends message 0 to uiHandler once the query is
 * built.
 */
package ptool.account;

class CostLoadThread extends Thread {
    	final CostList list;
	    CostLoadThread(CostList x){
	    	list = x;
	    }
	    public void run(){
			list.buildQuery();
			list.uiHandler.sendEmptyMessage(0);
	    }
}
