/*
 * Desktop entry point that first regenerates the four merged list files under Rules, then opens a
 * Swing window for checking an XML file against a Schematron file. Two browse buttons fill the
 * path fields. Validate passes both paths to SchtrnValidator with a fixed engine stylesheet and
 * appends the report or error text to the results area, and Clear empties that area. The window is
 * built once in the constructor and shown from the event dispatch thread.
 */
package schematron;

import com.topologi.schematron.SchtrnParams;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

public class MainJFrame extends JFrame {

		/** Creates new form MainJFrame */
	public MainJFrame() {
		// Only builds and packs the components; the caller decides when to show the frame.
		initComponents();
	}

	/**
	 * Lays jPanel1 out as a grid: row 0 holds the XML label, field and browse button, row 1 the
	 * same for the Schematron file, row 2 the Validate button and row 3 the results panel. Each
	 * field spans columns 1 to 4 and each button sits in column 5.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jTFFileName = new JTextField();
		jButtonBrowseXML = new JButton();
		jTFSCHFileName = new JTextField();
		jButtonBrowseSHC = new JButton();
		jPanel2 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jTextAreaResults = new JTextArea();
		jButtonClear = new JButton();
		jButtonValidate = new JButton();

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setTitle("Validation");

		jPanel1.setLayout(new GridBagLayout());

		jLabel1.setText("XML File :");
		jLabel1.setMaximumSize(new Dimension(150, 18));
		jLabel1.setMinimumSize(new Dimension(150, 18));
		jLabel1.setPreferredSize(new Dimension(150, 18));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(33, 38, 0, 0);
		// Left at their defaults, gridx and gridy are RELATIVE, which places this first component
		// at row 0, column 0.
		jPanel1.add(jLabel1, gridBagConstraints);

		jLabel2.setText("Schematron File :");
		jLabel2.setMaximumSize(new Dimension(150, 18));
		jLabel2.setMinimumSize(new Dimension(150, 18));
		jLabel2.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 38, 0, 0);
		jPanel1.add(jLabel2, gridBagConstraints);

		jTFFileName.setMinimumSize(new Dimension(300, 19));
		jTFFileName.setPreferredSize(new Dimension(300, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(33, 10, 10, 0);
		jPanel1.add(jTFFileName, gridBagConstraints);

		jButtonBrowseXML.setText("Browse...");
		jButtonBrowseXML.setMaximumSize(new Dimension(70, 23));
		jButtonBrowseXML.setMinimumSize(new Dimension(70, 23));
		jButtonBrowseXML.setPreferredSize(new Dimension(70, 23));
		jButtonBrowseXML.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
					jButtonBrowseXMLActionPerformed(evt);
				}
			});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(33, 0, 10, 34);
		jPanel1.add(jButtonBrowseXML, gridBagConstraints);

		jTFSCHFileName.setMinimumSize(new Dimension(300, 19));
		jTFSCHFileName.setPreferredSize(new Dimension(300, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 10, 10, 0);
		jPanel1.add(jTFSCHFileName, gridBagConstraints);

		jButtonBrowseSHC.setText("Browse...");
		jButtonBrowseSHC.setMaximumSize(new Dimension(70, 23));
		jButtonBrowseSHC.setMinimumSize(new Dimension(70, 23));
		jButtonBrowseSHC.setPreferredSize(new Dimension(70, 23));
		jButtonBrowseSHC.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
					jButtonBrowseSHCActionPerformed(evt);
				}
			});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 10, 34);
		jPanel1.add(jButtonBrowseSHC, gridBagConstraints);

		jPanel2.setBorder(BorderFactory.createTitledBorder("Results"));
		jPanel2.setMinimumSize(new Dimension(0, 300));
		jPanel2.setPreferredSize(new Dimension(564, 300));
		// BoxLayout on the Y axis stacks the scroll pane above the Clear button.
		jPanel2.setLayout(new BoxLayout(jPanel2,BoxLayout.Y_AXIS));

		jTextAreaResults.setColumns(20);
		jTextAreaResults.setRows(5);
		jScrollPane1.setViewportView(jTextAreaResults);
		jPanel2.add(jScrollPane1);

		jButtonClear.setText("Clear");
		jButtonClear.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
					jButtonClearActionPerformed(evt);
				}
			});

		jPanel2.add(jButtonClear);

		// The results panel is added before the Validate button but placed at gridy 3, so it still
		// appears below it; grid position, not add order, sets the row.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 38, 17, 32);
		jPanel1.add(jPanel2, gridBagConstraints);

		jButtonValidate.setText("Validate");
		jButtonValidate.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
					jButtonValidateActionPerformed(evt);
				}
			});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 6;
		jPanel1.add(jButtonValidate, gridBagConstraints);

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		// pack sizes the frame to the preferred sizes set above, so the window has no fixed size
		// of its own.
		pack();
	}

	private void jButtonBrowseXMLActionPerformed(ActionEvent evt) {
		// The chooser opens in the working directory, the same base the generated Rules files use.
		JFileChooser fileDlg = new JFileChooser(new File(".").getAbsolutePath());
		MyFileFilter xmlFilter = new MyFileFilter("xml",
				"XML files *.xml");
		fileDlg.setFileFilter(xmlFilter);
		int returnVal = fileDlg.showOpenDialog(MainJFrame.this);
		// On cancel or error the field keeps its old text.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTFFileName.setText(fileDlg.getSelectedFile().getAbsolutePath());
		}

	}

	private void jButtonBrowseSHCActionPerformed(ActionEvent evt) {
		JFileChooser fileDlg = new JFileChooser(new File(".").getAbsolutePath());
		MyFileFilter schFilter = new MyFileFilter("sch",
				"SCHEMATRON files *.sch");
		fileDlg.setFileFilter(schFilter);
		int returnVal = fileDlg.showOpenDialog(MainJFrame.this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTFSCHFileName.setText(fileDlg.getSelectedFile().getAbsolutePath());
		}

	}

	private void jButtonValidateActionPerformed(ActionEvent evt) {
		System.out.println("jButtonValidateActionPerformed");
		// Paths come straight from the text fields, so a hand-typed path is used as is.
		String xml = jTFFileName.getText();
		String schema = jTFSCHFileName.getText();

		SchtrnValidator validator = new SchtrnValidator();

		System.out.println("File.separator" + File.separator);
		// The engine stylesheet is given as a relative path under Scripts, built with the platform
		// separator.
		validator.setEngineStylesheet("Scripts" + File.separator
				+ "schematron-diagnose.xsl");

		SchtrnParams sp = new SchtrnParams();
		validator.setParams(sp);
		validator.setBaseXML(true);

		try {
			// Results are appended, not replaced, so runs pile up until Clear is pressed. validate
			// is called again for the console, so each click runs the validation twice.
			jTextAreaResults.append(validator.validate(xml, schema));
			System.out.println(validator.validate(xml, schema));
		} catch (TransformerConfigurationException tce) {
			jTextAreaResults.append("Configuration error: "
					+ tce.getMessageAndLocation());
			System.out.println("Configuration error: "
					+ tce.getMessageAndLocation());
		} catch (TransformerException te) {
			jTextAreaResults.append("Transformation error: "
					+ te.getMessageAndLocation());
			System.out.println("Transformation error: "
					+ te.getMessageAndLocation());
		} catch (Exception e) {
			jTextAreaResults.append("An error occurred: " + e.getMessage()
					+ "\n" + e);
			System.out.println("An error occurred: " + e.getMessage()
					+ "\n" + e);
		}
		
	}

	private void jButtonClearActionPerformed(ActionEvent evt) {
		jTextAreaResults.setText("");
	}
	
	/**
	 * Each generator writes its own file under Rules and none reads another's output, so the call
	 * order only affects the console messages.
	 */
	public static void initSchematrn()
	{
		System.out.println("MainJFrame1111");
		GenerateExemptionLists.generate();
		GenerateMaterialGroupLists.generate();
		GenerateQueryLists.generate();
		GenerateJigLists.generate();
	}
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		
		// Runs on the main thread before the window exists, so the lists are rewritten before any
		// validation can start.
		initSchematrn();
		
		// Swing components are created on the event dispatch thread through invokeLater.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new MainJFrame().setVisible(true);
			}
		});
	}

	// Variables declaration - do not modify
	private JButton jButtonBrowseSHC;
	private JButton jButtonBrowseXML;
	private JButton jButtonClear;
	private JButton jButtonValidate;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	/**
	 * Path fields read by the Validate handler and filled by the browse handlers.
	 */
	private JTextField jTFFileName;
	private JTextField jTFSCHFileName;
	private JTextArea jTextAreaResults;

	// End of variables declaration
}
