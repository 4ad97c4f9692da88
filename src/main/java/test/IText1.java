package test;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;

public class IText1 {
    static String sep = System.getProperty("file.separator");

    public static void main(String[] args) throws Exception {
        // A4 page with margins in points: 5 left, 5 right, 40 top, 40 bottom, leaving the tables
        // nearly the full page width.
        Document document = new Document(PageSize.A4, 5, 5, 40, 40);
        // The writer must be attached before open(); FileOutputStream replaces any existing
        // IPC.pdf.
        PdfWriter.getInstance(document, new FileOutputStream("IPC.pdf"));
        document.open();
        // Relative column widths summing to 1.0: label columns take 20% and value columns 30% of
        // the table width.
        float[] widths = {0.2f, 0.3f, 0.2f, 0.3f};
        // A PdfPTable fills cells left to right and starts a new row after every four cells, so
        // each table here adds a multiple of four cells: 8 in this one, for two rows.
        PdfPTable table = new PdfPTable(widths);
        //XXXXXXXXXXXXXXXXXXXXXXXXXXXX NEW FORM TABLE XXXXXXXXXXXXXXXXXXXXXXXXXXXX
        Paragraph p = new Paragraph();
        // A bold 8-point Times cell marks a label; the plain 8-point cell after it holds the
        // value.
        p.add(new Chunk("Form Type *", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        table.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Form Type *", new Font(Font.TIMES_ROMAN, 8)));
        table.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Version", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        table.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Version", new Font(Font.TIMES_ROMAN, 8)));
        table.addCell(p);
        
        p = new Paragraph();
        // Second row starts here: label, fixed-height cell, label, then the same fixed-height cell
        // again.
        p.add(new Chunk("Sectionnals", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        table.addCell(p);
         
        
        PdfPCell cell = new PdfPCell(
				new Paragraph("1. blah blah\n2. blah blah\n3. blah blah\n",
				new Font(Font.TIMES_ROMAN, 8)));
       
        // Pins this cell's row to 30 points whatever the height of its three lines of text.
        cell.setFixedHeight(30);
        table.addCell(cell);
        
        p = new Paragraph();
        p.add(new Chunk("Classes", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        table.addCell(p);
       
        // The same PdfPCell object is added a second time, so the Classes value shows the same
        // text and 30-point height as the Sectionnals value.
        table.addCell(cell);
        
       
        
        //Write the table
        document.add(table);
       
        //XXXXXXXXXXXXXXXXXXXXXXXXXXXX REQUESTER TABLE XXXXXXXXXXXXXXXXXXXXXXXXXXXX
        p = new Paragraph();
        p.add(new Chunk("Requester Information", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        
        //Create table with 4 columns 
        float[] widthsRequest = {0.2f, 0.3f, 0.2f, 0.3f};
        // Row count: heading (1 row), six rows of two label/value pairs, then the comment row,
        // giving 7 full rows.
        PdfPTable tableRequest = new PdfPTable(widthsRequest);
        
        // colorCell shades the heading gray; a span of 4 makes it fill the whole first row on its
        // own.
        cell = colorCell(p);
        cell.setColspan(4);
        tableRequest.addCell(cell);
        
        p = new Paragraph();
        p.add(new Chunk("Company Name", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Company Name", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Request Document ID", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Request Document ID", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Company Unique ID", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Company Unique ID", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Request Date", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Request Date", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Response by Date", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Response by Date", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Contact Name", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Name", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Contact Title", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("CContact Title", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Contact Phone", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Phone", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Contact Email", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Email", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
      
        p = new Paragraph();
        p.add(new Chunk("My Suuplier ID", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("My Suuplier ID", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
      
        p = new Paragraph();
        p.add(new Chunk("Destination", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Destination", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
      
        p = new Paragraph();
        p.add(new Chunk("Supplier Choice", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableRequest.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Supplier Choice", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Requester Comment", new Font(Font.TIMES_ROMAN, 8)));
        tableRequest.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Requester Comment", new Font(Font.TIMES_ROMAN, 8)));
        // The comment value spans the three remaining columns, so label (1) plus value (3)
        // completes the last four-column row.
        cell = new PdfPCell(p);
        cell.setColspan(3);
        tableRequest.addCell(cell);
        
        document.add(tableRequest);
        
        //XXXXXXXXXXXXXXXXXXXXXXXXXXXX Supplier table XXXXXXXXXXXXXXXXXXXXXXXXXXXX
        p = new Paragraph();
        p.add(new Chunk("Supplier Information", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        
        //Create table with 4 columns 
        float[] widthsResponse = {0.2f, 0.3f, 0.2f, 0.3f};
        // Same layout as the requester table: gray heading row, six rows of two label/value pairs,
        // then the comment row, 8 full rows in all.
        PdfPTable tableResponse = new PdfPTable(widthsResponse);

        // Heading spans all four columns, as in the requester table.
        cell = colorCell(p);
        cell.setColspan(4);
        tableResponse.addCell(cell);
        
        
        p = new Paragraph();
        p.add(new Chunk("Company Name", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Company Name", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Request Document ID", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Request Document ID", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Company Unique ID", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Company Unique ID", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Response Date", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Response Date", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Name", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Name", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("CContact Title", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("CContact Title", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Contact Phone", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Phone", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Contact Email", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Contact Email", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
      
        p = new Paragraph();
        p.add(new Chunk("Authorized Representative", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Authorized Representative", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Representative Title", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Representative Title", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        
        p = new Paragraph();
        p.add(new Chunk("Representative Phone", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Representative Phone", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Representative Email", new Font(Font.TIMES_ROMAN, 8, Font.BOLD)));
        tableResponse.addCell(p);

        p = new Paragraph();
        p.add(new Chunk("Representative Email", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
      
       
        
        p = new Paragraph();
        p.add(new Chunk("Supplier Comment", new Font(Font.TIMES_ROMAN, 8)));
        tableResponse.addCell(p);
        
        p = new Paragraph();
        p.add(new Chunk("Supplier Comment", new Font(Font.TIMES_ROMAN, 8)));
        // Spans three columns so the comment label plus value fill the last row exactly.
        cell = new PdfPCell(p);
        cell.setColspan(3);
        tableResponse.addCell(cell);
      
        document.add(tableResponse);
        
        // Finishes the PDF and closes the output; without it IPC.pdf is left incomplete.
        document.close();
    }
    
    /**
     * Builds a text cell whose line spacing is exactly leading points: the same value is set on
     * the paragraph and, with a multiplier of 0, on the cell, so the font size has no effect on
     * spacing. For example, leading 10 gives 10 points between baselines. Borders and colors are
     * copied from the borders rectangle. The ascender and descender flags decide whether the first
     * line's ascender and the last line's descender count in the cell height. With border padding
     * on, the border width is added to padding.
     */
    private static PdfPCell makeCell(String text, int vAlignment,
    		int hAlignment, Font font, float leading, float padding,
    		Rectangle borders, boolean ascender, boolean descender) {
  	
    	Paragraph p = new Paragraph(text, font);
    	p.setLeading(leading);
    	PdfPCell cell = new PdfPCell(p);
    	cell.setLeading(leading, 0);
    	cell.setVerticalAlignment(vAlignment);
    	cell.setHorizontalAlignment(hAlignment);
    	cell.cloneNonPositionParameters(borders);
    	cell.setUseAscender(ascender);
    	cell.setUseDescender(descender);
    	cell.setUseBorderPadding(true);
    	cell.setPadding(padding);
		return cell;
	}
    
    /**
     * Wraps a paragraph in a cell whose border, border width and color settings are replaced by
     * those of a fresh 0-by-0 rectangle, and whose padding includes the border width.
     */
    private static PdfPCell hideCell(Paragraph p) {
  	
    	Rectangle borders = new Rectangle(0, 0);
    	PdfPCell cell = new PdfPCell(p);
 
 
    	cell.cloneNonPositionParameters(borders);
    
    	cell.setUseBorderPadding(true);
		return cell;
	}
    private static PdfPCell colorCell(Paragraph p) {
  	
    	PdfPCell cell = new PdfPCell(p);
    	// RGB 204,204,204, a light gray, used for the section heading rows.
    	cell.setBackgroundColor(new Color(204, 204, 204));
		return cell;
	}
    /**
     * Same as the paragraph version but wraps a nested table, taking its border settings from a
     * fresh 0-by-0 rectangle.
     */
    private static PdfPCell hideCell(PdfPTable p) {
  	
    	Rectangle borders = new Rectangle(0, 0);
    	PdfPCell cell = new PdfPCell(p);
 
 
    	cell.cloneNonPositionParameters(borders);
    
    	cell.setUseBorderPadding(true);
		return cell;
	}
	
}
