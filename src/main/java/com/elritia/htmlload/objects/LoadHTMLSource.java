package com.elritia.htmlload.objects;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LoadHTMLSource {
	
	public static List<String[]> readHtml(String url, String selector) throws Exception {
		List<String[]> resultList = new ArrayList<String[]>();
		
		Document doc = Jsoup.connect(url).get();
		Elements tableElements = doc.select(selector);
		
		resultList =  ExtractTags(tableElements, 0, "tr", "td");
		return resultList;
	}
	
	private static List<String[]> ExtractTags(Elements tableElements,  int pos, String tags, String targetTags) {
		// Only the first matched element is read; an empty selection throws
		// IndexOutOfBoundsException.
		Elements tblEle = tableElements.get(pos).select(tags);
		List<String[]> lst = new ArrayList<String[]>();
		
		for(int i = 0; i < tblEle.size(); i++) {
			List<String> cells = new ArrayList<String>();
			Elements ele = tblEle.get(i).select(targetTags);
			for(int j = 0; j < ele.size(); j++) {
				// columns 1, 3 and 7 are skipped
				if(!(1 == j || 3 == j || 7 == j)) {
					String val = new String(ele.get(j).text());
					// columns 5 and 6: drop thousands separators, use '.' as decimal separator
					if(5 == j || 6 == j)
						val = val.replace(".", "").replace(",", ".");
					// For example, "1.234,56" becomes "1234.56".
					cells.add(val);
				}
			}
			// Rows without td cells, such as th-only headers, leave the cell list empty and are
			// dropped. Each kept cell's text stays one cell as it is, even empty or
			// containing '|'.
			if(!cells.isEmpty())
				lst.add(cells.toArray(new String[0]));
		}
		
		return lst;
	}

}
