/*
 * Provides a Swing window that builds collect-schema, collect-instances and
 * invoke-instance-operation requests, writes them under a configured output directory, runs the
 * chosen area's command synchronously, and reads response.xml and its cdif attachments back into
 * the class, method, instance and manifest lists. The area combo box sets _area, _cmdPath and
 * _areaDir. Each submit method sets a new _requestId, calls runCmd and then refresh, which
 * rebuilds _resultFiles and _schema. List selections then cascade from classes to methods,
 * instances and the four parameter fields, whose labels carry the parameter descriptors used when
 * invoking.
 */
package com.vmware.commonagent.cafrunner.test;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.ProcessUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;
import com.vmware.commonagent.subsys.clients.MultiPmeBatchRequestHelper;
import com.vmware.commonagent.subsys.clients.MultiPmeRequestFactory;
import com.vmware.commonagent.subsys.clients.SinglePmeBatchRequestHelper;
import com.vmware.commonagent.subsys.clients.SinglePmeRequestFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All state lives in instance fields shared by the listeners, and every listener runs on the Swing
 * event thread, so a running command blocks the window until it returns. Most handlers catch every
 * exception, log it as fatal and put its message in the status area instead of letting it escape.
 */
public class CafRunnerApp {

	/**
	 * Id of the last submitted request. It is null until a submit button is used, and while it is
	 * null refresh only clears the views. Each submit replaces it before building requests. The
	 * machine-selection listener passes it to refresh, so switching machines shows that machine's
	 * response to the same request.
	 */
	public UUID _requestId = null;
	private static final Cursor _busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private static final Cursor _defaultCursor = Cursor.getDefaultCursor();
	private static final Log _log = LogFactory.getLog(CafRunnerApp.class);
	/**
	 * Fixed machine id that stands for the "local" entry of the machine list, both when building
	 * requests and when locating a response folder.
	 */
	private static final UUID _localSmid = UUID.fromString("969d778d-0e59-4f79-84cb-8228e56424d3");
	/**
	 * Client id put into every request and used as a folder level under each area's output
	 * directory.
	 */
	private static final UUID _clientId = UUID.fromString("581cda96-0bb1-4d35-89d5-e89fd6f65928");
	
	/**
	 * Display texts of the area combo box. Handlers compare _area against these exact strings, so
	 * editing a text changes which branch every handler takes.
	 */
	private static final String _providerFxArea = "Provider Fx";
	private static final String _providerHostArea = "Provider Host";
	private static final String _mgmtAgtArea = "Mgmt Agt";
	private static final String _singlePmeCafClientArea = "Single-PME CAF Client";
	private static final String _multiPmeCafClientArea = "Multi-PME CAF Client";
	
	/**
	 * Command paths read once from the app config. Each stays null when its key is missing, and an
	 * area is offered only when its path is non-empty and names an existing file.
	 */
	private String _providerFxCmdPath = null;
	private String _providerHostCmdPath = null;
	private String _mgmtAgtCmdPath = null;
	private String _cafClientCmdPath = null;
       
   	private AppConfig _appConfig = null;
	/**
	 * Command file and output sub-folder of the selected area. The combo box listener sets them,
	 * and runCmd and refresh read them.
	 */
	private File _cmdPath = null;
	private String _area = null;
	private String _areaDir = null;
	/**
	 * Absolute cdif result paths of the last non-invoke response, each followed by ':', e.g.
	 * "/out/a.xml:/out/b.xml:". parseSchema and populateInstance split it back on ':'.
	 */
	private String _resultFiles;
	/**
	 * Schema of the last non-invoke response. The key "namespace | name | version" maps each
	 * method name to its parameter descriptors, such as "String path *".
	 */
	private Map<String, Map<String, Set<String>>> _schema;
	
	private JFrame frmCafRunner;
	private SpringLayout springLayout;
	
	private JScrollPane scrollPaneMachineList;
	private JList listMachine;
	private DefaultListModel listMachineModel;

	private JScrollPane scrollPaneClassList;
	private JList listClass;
	private DefaultListModel listClassModel;
	
	private JScrollPane scrollPaneInstanceList;
	private JList listInstance;
	private DefaultListModel listInstanceModel;

	private JScrollPane scrollPaneMethodList;
	private JList listMethod;
	private DefaultListModel listMethodModel;
	
	private JScrollPane scrollPaneManifestList;
	private JList listManifest;
	private DefaultListModel listManifestModel;
	
	private JLabel lblArea;
	private JLabel lblParam1;
	private JLabel lblParam2;
	private JLabel lblParam3;
	private JLabel lblParam4;
	private JLabel lblClassNames;
	private JLabel lblInstance;
	private JLabel lblMethods;
	private JLabel lblStatus;
	private JLabel lblManifest;
	private Component rigidArea;
	private Component rigidArea_1;
	private Component rigidArea_2;
	
	private JComboBox comboBoxArea;
	private JButton btnAddMachine;
	private JButton btnCollectSchema;
	private JButton btnCollectInstances;
	private JButton btnInvoke;
	private JTextField txtAddMachine;
	private JTextArea textAreaParam1;
	private JTextArea textAreaParam2;
	private JTextArea textAreaParam3;
	private JTextArea textAreaParam4;
	private JTextArea textAreaStatus;
	private JMenuBar menuBar;
	private JMenu mnEdit;
	private JMenuItem mntmRefresh;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the window on the event thread, as Swing requires. A construction
		// failure is only printed, so no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CafRunnerApp window = new CafRunnerApp();
					window.frmCafRunner.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public CafRunnerApp() {
		// The command paths must be read before initialize, because building the area combo box
		// checks them and selects the first usable area.
		try {
			_appConfig = AppConfig.newInstance();
			_providerFxCmdPath = _appConfig.findOptionalString("providerFxCmdPath");
			if (_providerFxCmdPath == null) {
				_log.info("providerFxCmdPath not found in app config");
			}
			_providerHostCmdPath = _appConfig.findOptionalString("providerHostCmdPath");
			if (_providerHostCmdPath == null) {
				_log.info("providerHostCmdPath not found in app config");
			}
			_mgmtAgtCmdPath = _appConfig.findOptionalString("managementAgentCmdPath");
			if (_mgmtAgtCmdPath == null) {
				_log.info("mgmtAgtCmdPath not found in app config");
			}
			_cafClientCmdPath = _appConfig.findOptionalString("cafClientCmdPath");
			if (_cafClientCmdPath == null) {
				_log.info("cafClientCmdPath not found in app config");
			}
			
			initialize();
		}
		catch (Exception ex) {
			// Rethrown, so that no half-built window is shown
			_log.fatal("Caught Exception", ex);
			throw ex;
		}
	}

	/**
	 * Clears every result view and disables the follow-up buttons. Then, when a request id, a
	 * machine and an area folder are all known, it loads that machine's response.xml and rebuilds
	 * the class list. The null checks are needed because the first call happens while initialize
	 * is still creating components. Selecting the first area selects the "local" machine, whose
	 * listener calls refresh before the class, instance, method and manifest lists, the status
	 * area and the later buttons exist.
	 */
	public void refresh(UUID requestId) {
		try {
			if (listClassModel != null) {
				listClassModel.clear();
			}
			if (listInstanceModel != null) {
				listInstanceModel.clear();
			}
			if (listMethodModel != null) {
				listMethodModel.clear();
			}
			if (listManifestModel != null) {
				listManifestModel.clear();
			}
			if (textAreaStatus != null) {
				textAreaStatus.setText("");
			}
			if (btnCollectInstances != null) {
				btnCollectInstances.setEnabled(false);
			}
			if (btnInvoke != null) {
				btnInvoke.setEnabled(false);
			}
			
			
			String selectedMachine = (String)listMachine.getSelectedValue();
			if (requestId != null && selectedMachine != null && !selectedMachine.isEmpty() && _areaDir != null && !_areaDir.isEmpty()) {
				// "local" maps to the fixed local id. Any other entry must be a UUID string;
				// otherwise UUID.fromString throws and the message lands in the status area.
				UUID smid = (selectedMachine.equals("local")) ? _localSmid : UUID.fromString(selectedMachine);
				// Resolves outputDir/areaDir/clientId/requestId/smid, the same folder runCmd wrote
				// the request into, and creates it if needed.
				File outputDir = buildOutputDir(_appConfig, _areaDir, _clientId, requestId, smid);
				
				File responseFile = FileSystemUtils.buildPath(outputDir, "response.xml");
				if (!responseFile.exists()) {
					throw new CafException("Response file does not exist - " + responseFile.getAbsolutePath());
				}
				
				// processResponse fills the manifest list as a side effect, so that list shows
				// this response's attachments, including any stderr file.
				XmlElement responseRoot = XmlUtils.parseFile(responseFile, "ns2:response");
				Map<String, String> responseRc = processResponse(responseRoot);
				String resultFiles = responseRc.get("cdif");
				String stderrFile = responseRc.get("stderr");

				// An invoke response leaves _resultFiles and _schema as they were, so the class
				// list keeps reflecting the earlier results; any other response replaces both. The
				// check is a substring test on the cdif paths, so it depends on the text of the
				// attachment paths.
				if (!resultFiles.contains("InvokeInstanceMethod")) {
					_resultFiles = resultFiles;
					_schema = parseSchema();
				}
				
				// Status shows OK only when the response had no top-level stderr attachment;
				// otherwise it names the stderr file.
				if (stderrFile == null) {
					textAreaStatus.setText("OK");
				}
				else {
					textAreaStatus.setText("Found stderr - " + stderrFile);
				}
				
				// This runs for invoke responses too, rebuilding the class list from the retained
				// schema. Selecting its first entry cascades into the method and instance lists.
				populateSchema();
			}
		}
		catch (Exception ex) {
			_log.fatal("Caught Exception", ex);
			textAreaStatus.setText(ex.getMessage());
		}
	}
	
	// Initialize the contents of the frame.
	private void initialize() {
		// Creation order matters. Constraints refer to components built earlier, and some earlier
		// components are positioned only later: lblArea in createRigidArea and btnAddMachine in
		// createComboBoxArea. createComboBoxArea also already fires the area and machine
		// listeners.
		createFrame();
		createLblArea();
		createBtnAddMachine();
		createTxtAddMachine();
		createRigidArea();
		createLblClassNames();
		createListMachine();
		createComboBoxArea();
		createClassList();
		createRigidArea1();
		createBtnCollectSchema();
		createRigidArea2();
		createLblInstance();
		createInstanceList();
		createBtnCollectInstances();
		createLblMethods();
		createMethodList();
		createBtnInvoke();
		createLblParam1();
		createTextAreaParam1();
		createLblParam2();
		createTextAreaParam2();
		createLblParam3();
		createTextAreaParam3();
		createLblParam4();
		createTextAreaParam4();
		createLblStatus();
		createTextAreaStatus();
		createLblManifest();
		createManifestList();
		createMenu();
		
		// Deletes the whole configured output directory at every start, after the widgets exist
		// and before the final refresh, so folders from earlier sessions are gone. Because
		// _requestId is still null, that refresh only clears the views.
		File outputDir = new File(_appConfig.findRequiredString("outputDir"));
		_log.debug("Removing output directory - " + outputDir.getAbsolutePath());
		FileSystemUtils.recursiveRemoveDirectory(outputDir);
		
		refresh(_requestId);
	}
	
	private void createFrame() {
		frmCafRunner = new JFrame();
		frmCafRunner.setTitle("CAF Runner");
		// The window sits at (100,100) and is 900 by 476 pixels, and closing it exits the JVM.
		// Every widget is placed by the single SpringLayout created here.
		frmCafRunner.setBounds(100, 100, 900, 476);
		frmCafRunner.setBackground(new Color(112, 236, 239));
		frmCafRunner.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		springLayout = new SpringLayout();
		frmCafRunner.getContentPane().setLayout(springLayout);
	}

	private void createLblArea() {
		lblArea = new JLabel("Area");
		springLayout.putConstraint(SpringLayout.NORTH, lblArea, 10, SpringLayout.NORTH, frmCafRunner.getContentPane());
		frmCafRunner.getContentPane().add(lblArea);
	}
	
	private void createBtnAddMachine() {
		btnAddMachine = new JButton("Add Machine");
		// Appends the typed text as a machine entry whenever it is non-empty, with no format or
		// duplicate check; the id is parsed only later, by refresh or getAllSmids. It then selects
		// the first entry rather than the new one, which fires refresh if the selection changes,
		// and enables Collect Schema. Only mouse presses trigger it; keyboard activation of the
		// button does nothing.
		btnAddMachine.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {
				try {
					String machineName = txtAddMachine.getText();
					if (!machineName.isEmpty()) {
						listMachineModel.addElement(machineName);
						listMachine.setSelectedIndex(0);
						if (btnCollectSchema != null) {
							btnCollectSchema.setEnabled(true);
						}
					}
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		frmCafRunner.getContentPane().add(btnAddMachine);
	}
	
	private void createTxtAddMachine() {
		txtAddMachine = new JTextField();
		springLayout.putConstraint(SpringLayout.NORTH, txtAddMachine, 0, SpringLayout.NORTH, btnAddMachine);
		springLayout.putConstraint(SpringLayout.WEST, txtAddMachine, 10, SpringLayout.EAST, btnAddMachine);
		springLayout.putConstraint(SpringLayout.SOUTH, txtAddMachine, 0, SpringLayout.SOUTH, btnAddMachine);
		frmCafRunner.getContentPane().add(txtAddMachine);
		txtAddMachine.setColumns(10);
	}
	
	private void createRigidArea() {
		rigidArea = Box.createRigidArea(new Dimension(20, 20));
		// lblArea's bottom sits 60 pixels above the rigid area's bottom. The rigid area starts at
		// 71 and is 20 high, so its bottom is at 91 and the label spans 10 to 31. That is the row
		// shared by the combo box, the Add Machine button and the text field. The machine list
		// runs from that row's top down to 71.
		springLayout.putConstraint(SpringLayout.SOUTH, lblArea, -60, SpringLayout.SOUTH, rigidArea);
		springLayout.putConstraint(SpringLayout.NORTH, rigidArea, 71, SpringLayout.NORTH, frmCafRunner.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, lblArea, 0, SpringLayout.WEST, rigidArea);
		springLayout.putConstraint(SpringLayout.WEST, rigidArea, 10, SpringLayout.WEST, frmCafRunner.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, rigidArea, -10, SpringLayout.EAST, frmCafRunner.getContentPane());
		frmCafRunner.getContentPane().add(rigidArea);
	}

	private void createLblClassNames() {
		lblClassNames = new JLabel("Class Names");
		springLayout.putConstraint(SpringLayout.NORTH, lblClassNames, 0, SpringLayout.SOUTH, rigidArea);
		springLayout.putConstraint(SpringLayout.WEST, lblClassNames, 0, SpringLayout.WEST, rigidArea);
		frmCafRunner.getContentPane().add(lblClassNames);
	}
	
	private void createListMachine() {
		listMachineModel = new DefaultListModel(); 
		listMachine = new JList(listMachineModel);
		// Single selection, so refresh works with one machine. The submit methods still send
		// requests to every listed entry through getAllSmids.
		listMachine.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		frmCafRunner.getContentPane().add(listMachine);
		
		scrollPaneMachineList = new JScrollPane(listMachine);
		springLayout.putConstraint(SpringLayout.NORTH, scrollPaneMachineList, 0, SpringLayout.NORTH, txtAddMachine);
		springLayout.putConstraint(SpringLayout.WEST, scrollPaneMachineList, 10, SpringLayout.EAST, txtAddMachine);
		springLayout.putConstraint(SpringLayout.SOUTH, scrollPaneMachineList, 0, SpringLayout.NORTH, rigidArea);
		springLayout.putConstraint(SpringLayout.EAST, scrollPaneMachineList, 0, SpringLayout.EAST, rigidArea);
		
		// Reacts only to the settled selection, so one click refreshes once. refresh reloads the
		// last request's response for the newly selected machine.
		listMachine.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				try {
					if (!e.getValueIsAdjusting()) {
						refresh(_requestId);
					}
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		frmCafRunner.getContentPane().add(scrollPaneMachineList);
	}
	
	private void createComboBoxArea() {
		comboBoxArea = new JComboBox();
		// The Add Machine button is placed here, not in createBtnAddMachine, because its position
		// is relative to the combo box, which did not exist yet.
		springLayout.putConstraint(SpringLayout.NORTH, btnAddMachine, 0, SpringLayout.NORTH, comboBoxArea);
		springLayout.putConstraint(SpringLayout.WEST, btnAddMachine, 20, SpringLayout.EAST, comboBoxArea);
		springLayout.putConstraint(SpringLayout.SOUTH, btnAddMachine, 0, SpringLayout.SOUTH, comboBoxArea);
		springLayout.putConstraint(SpringLayout.NORTH, comboBoxArea, 0, SpringLayout.NORTH, lblArea);
		springLayout.putConstraint(SpringLayout.WEST, comboBoxArea, 10, SpringLayout.EAST, lblArea);
		springLayout.putConstraint(SpringLayout.SOUTH, comboBoxArea, 0, SpringLayout.SOUTH, lblArea);
		
		comboBoxArea.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					JComboBox cb = (JComboBox)arg0.getSource();
					_area = (String)cb.getSelectedItem();

					// Client areas need machine ids typed by hand: the list is emptied, and
					// Collect Schema stays disabled until Add Machine adds one. Other areas work
					// on the local machine only, so the single "local" entry is added and
					// selected, which fires refresh.
					if (_area.equals(_singlePmeCafClientArea) || _area.equals(_multiPmeCafClientArea)) {
						if (btnCollectSchema != null) {
							btnCollectSchema.setEnabled(false);
						}
						btnAddMachine.setEnabled(true);
						txtAddMachine.setEnabled(true);
						listMachineModel.clear();
						listMachine.setSelectedIndex(-1);
					}
					else {
						if (btnCollectSchema != null) {
							btnCollectSchema.setEnabled(true);
						}
						btnAddMachine.setEnabled(false);
						txtAddMachine.setEnabled(false);
						listMachineModel.clear();
						listMachineModel.addElement("local");
						listMachine.setSelectedIndex(0);
					}
					
					// Each File is built without a null check because an area is listed only when
					// its path is non-empty. Mgmt Agt writes under the same providerHost folder as
					// Provider Host, and both client areas use the same command with different
					// folders.
					if (_area.equals(_providerFxArea)) {
						_cmdPath = new File(_providerFxCmdPath);
						_areaDir = "providerFx";
					}
					else if (_area.equals(_providerHostArea)) {
						_cmdPath = new File(_providerHostCmdPath);
						_areaDir = "providerHost";
					}
					else if (_area.equals(_mgmtAgtArea)) {
						_cmdPath = new File(_mgmtAgtCmdPath);
						_areaDir = "providerHost";
					}
					else if (_area.equals(_singlePmeCafClientArea)) {
						_cmdPath = new File(_cafClientCmdPath);
						_areaDir = "singlePmeCafClient";
					}
					else if (_area.equals(_multiPmeCafClientArea)) {
						_cmdPath = new File(_cafClientCmdPath);
						_areaDir = "multiPmeCafClient";
					}
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		
		// Collects only areas whose command file exists. One client command enables both the
		// single-PME and the multi-PME area.
		List<String> areas = new ArrayList<String>();
		if (_providerFxCmdPath != null && !_providerFxCmdPath.isEmpty()) {
			File cmdPath = new File(_providerFxCmdPath);
			if (cmdPath.exists()) {
				areas.add(_providerFxArea);
			}
			else {
				_log.warn("Command file not found - " + cmdPath.getAbsolutePath());
			}
		}
		if (_providerHostCmdPath != null && !_providerHostCmdPath.isEmpty()) {
			File cmdPath = new File(_providerHostCmdPath);
			if (cmdPath.exists()) {
				areas.add(_providerHostArea);
			}
			else {
				_log.warn("Command file not found - " + cmdPath.getAbsolutePath());
			}
		}
		if (_mgmtAgtCmdPath != null && !_mgmtAgtCmdPath.isEmpty()) {
			File cmdPath = new File(_mgmtAgtCmdPath);
			if (cmdPath.exists()) {
				areas.add(_mgmtAgtArea);
			}
			else {
				_log.warn("Command file not found - " + cmdPath.getAbsolutePath());
			}
		}
		if (_cafClientCmdPath != null && !_cafClientCmdPath.isEmpty()) {
			File cmdPath = new File(_cafClientCmdPath);
			if (cmdPath.exists()) {
				areas.add(_singlePmeCafClientArea);
				areas.add(_multiPmeCafClientArea);
			}
			else {
				_log.warn("Command file not found - " + cmdPath.getAbsolutePath());
			}
		}
		
		// Only areas whose command file exists are offered. If none exist, construction fails and
		// the constructor logs and rethrows the error.
		if (areas.isEmpty()) {
			throw new CafException("No cmd paths found");
		}
		
		String[] areasArr = areas.toArray(new String[areas.size()]);
		comboBoxArea.setModel(new DefaultComboBoxModel(areasArr));
		// Selecting the first area runs the action listener above. It sets _area, _cmdPath and
		// _areaDir and fills the machine list before the later widgets exist.
		comboBoxArea.setSelectedIndex(0);
		frmCafRunner.getContentPane().add(comboBoxArea);
	}
	
	private void createClassList() {
		listClassModel = new DefaultListModel(); 
		listClass = new JList(listClassModel);
		listClass.setSelectedIndex(-1);
		// Several classes can be selected. Collect Instances and Invoke send all selected classes,
		// while the method and instance lists follow only the first selected one.
		listClass.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		frmCafRunner.getContentPane().add(listClass);
		
		// Once the selection settles, rebuilds the method list and then the instance list.
		// populateInstance rereads every result file on each change.
		listClass.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				try {
					if (!e.getValueIsAdjusting()) {
						populateClass();
						populateInstance();
					}
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});

		scrollPaneClassList = new JScrollPane(listClass);
		springLayout.putConstraint(SpringLayout.NORTH, scrollPaneClassList, 0, SpringLayout.SOUTH, lblClassNames);
		springLayout.putConstraint(SpringLayout.WEST, scrollPaneClassList, 0, SpringLayout.WEST, rigidArea);
		springLayout.putConstraint(SpringLayout.EAST, scrollPaneClassList, 0, SpringLayout.EAST, comboBoxArea);
		frmCafRunner.getContentPane().add(scrollPaneClassList);
	}
	
	private void createRigidArea1() {
		rigidArea_1 = Box.createRigidArea(new Dimension(20, 20));
		// Second band: its top is 180 pixels below the first band's bottom, 91 + 180 = 271. The
		// three action buttons therefore end at 271, and the status row starts at the band's
		// bottom, 291.
		springLayout.putConstraint(SpringLayout.NORTH, rigidArea_1, 180, SpringLayout.SOUTH, rigidArea);
		springLayout.putConstraint(SpringLayout.WEST, rigidArea_1, 10, SpringLayout.WEST, frmCafRunner.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, rigidArea_1, -10, SpringLayout.EAST, frmCafRunner.getContentPane());
		frmCafRunner.getContentPane().add(rigidArea_1);
	}
	
	private void createBtnCollectSchema() {
		btnCollectSchema = new JButton("Collect Schema");
		btnCollectSchema.setFont(btnCollectSchema.getFont().deriveFont(10f));
		springLayout.putConstraint(SpringLayout.NORTH, btnCollectSchema, 10, SpringLayout.SOUTH, scrollPaneClassList);
		springLayout.putConstraint(SpringLayout.WEST, btnCollectSchema, 10, SpringLayout.WEST, scrollPaneClassList);
		springLayout.putConstraint(SpringLayout.SOUTH, btnCollectSchema, 0, SpringLayout.NORTH, rigidArea_1);
		springLayout.putConstraint(SpringLayout.EAST, btnCollectSchema, -10, SpringLayout.EAST, scrollPaneClassList);
		// Submits on mouse presses only, like the other action buttons. A failure while building
		// the request or running the command shows in the status area.
		btnCollectSchema.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {
				try {
					submitCollectSchema();
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		frmCafRunner.getContentPane().add(btnCollectSchema);
	}
	
	private void createRigidArea2() {
		rigidArea_2 = Box.createRigidArea(new Dimension(20, 20));
		// Third band: its top is at 291 + 112 = 403, and it is also tied to 10 pixels above the
		// window bottom. The manifest list stretches down to its top.
		springLayout.putConstraint(SpringLayout.NORTH, rigidArea_2, 112, SpringLayout.SOUTH, rigidArea_1);
		springLayout.putConstraint(SpringLayout.WEST, rigidArea_2, 10, SpringLayout.WEST, frmCafRunner.getContentPane());
		springLayout.putConstraint(SpringLayout.SOUTH, rigidArea_2, -10, SpringLayout.SOUTH, frmCafRunner.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, rigidArea_2, -10, SpringLayout.EAST, frmCafRunner.getContentPane());
		frmCafRunner.getContentPane().add(rigidArea_2);
	}
	
	private void createLblInstance() {
		lblInstance = new JLabel("Class Instances");
		springLayout.putConstraint(SpringLayout.NORTH, lblInstance, 0, SpringLayout.NORTH, lblClassNames);
		springLayout.putConstraint(SpringLayout.WEST, lblInstance, 0, SpringLayout.WEST, btnAddMachine);
		springLayout.putConstraint(SpringLayout.SOUTH, lblInstance, 0, SpringLayout.SOUTH, lblClassNames);
		frmCafRunner.getContentPane().add(lblInstance);
	}
	
	private void createInstanceList() {
		listInstanceModel = new DefaultListModel(); 
		listInstance = new JList(listInstanceModel);
		listInstance.setSelectedIndex(-1);
		// Several instances can be selected, and getSelectedInstances parses every selected entry
		// back into key sets. No listener is attached, so selecting instances has no effect until
		// Invoke.
		listInstance.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		frmCafRunner.getContentPane().add(listInstance);
		
		scrollPaneInstanceList = new JScrollPane(listInstance);
		springLayout.putConstraint(SpringLayout.NORTH, scrollPaneInstanceList, 0, SpringLayout.SOUTH, lblInstance);
		springLayout.putConstraint(SpringLayout.WEST, scrollPaneInstanceList, 0, SpringLayout.WEST, lblInstance);
		springLayout.putConstraint(SpringLayout.EAST, scrollPaneInstanceList, 0, SpringLayout.EAST, txtAddMachine);
		frmCafRunner.getContentPane().add(scrollPaneInstanceList);
	}
	
	private void createBtnCollectInstances() {
		btnCollectInstances = new JButton("Collect Instances");
		btnCollectInstances.setFont(btnCollectInstances.getFont().deriveFont(10f));
		springLayout.putConstraint(SpringLayout.NORTH, btnCollectInstances, 10, SpringLayout.SOUTH, scrollPaneInstanceList);
		springLayout.putConstraint(SpringLayout.WEST, btnCollectInstances, 10, SpringLayout.WEST, scrollPaneInstanceList);
		springLayout.putConstraint(SpringLayout.SOUTH, btnCollectInstances, 0, SpringLayout.NORTH, rigidArea_1);
		springLayout.putConstraint(SpringLayout.EAST, btnCollectInstances, -10, SpringLayout.EAST, scrollPaneInstanceList);
		btnCollectInstances.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {
				try {
					submitCollectInstances();
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		frmCafRunner.getContentPane().add(btnCollectInstances);
	}
	
	private void createLblMethods() {
		lblMethods = new JLabel("Methods");
		springLayout.putConstraint(SpringLayout.NORTH, lblMethods, 0, SpringLayout.NORTH, lblInstance);
		springLayout.putConstraint(SpringLayout.WEST, lblMethods, 0, SpringLayout.WEST, scrollPaneMachineList);
		springLayout.putConstraint(SpringLayout.SOUTH, lblMethods, 0, SpringLayout.SOUTH, lblInstance);
		frmCafRunner.getContentPane().add(lblMethods);
	}
	
	private void createMethodList() {
		listMethodModel = new DefaultListModel(); 
		listMethod = new JList(listMethodModel);
		listMethod.setSelectedIndex(-1);
		listMethod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		frmCafRunner.getContentPane().add(listMethod);
		
		// Relabels the parameter fields for the settled method selection.
		listMethod.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				try {
					if (!e.getValueIsAdjusting()) {
						populateMethod();
					}
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		
		scrollPaneMethodList = new JScrollPane(listMethod);
		springLayout.putConstraint(SpringLayout.NORTH, scrollPaneMethodList, 0, SpringLayout.SOUTH, lblMethods);
		springLayout.putConstraint(SpringLayout.WEST, scrollPaneMethodList, 0, SpringLayout.WEST, lblMethods);
		// The method list ends 200 pixels left of the right margin, leaving that column for the
		// four parameter labels and fields.
		springLayout.putConstraint(SpringLayout.EAST, scrollPaneMethodList, -200, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(scrollPaneMethodList);
	}
	
	private void createBtnInvoke() {
		btnInvoke = new JButton("Invoke");
		btnInvoke.setFont(btnInvoke.getFont().deriveFont(10f));
		springLayout.putConstraint(SpringLayout.NORTH, btnInvoke, 10, SpringLayout.SOUTH, scrollPaneMethodList);
		springLayout.putConstraint(SpringLayout.WEST, btnInvoke, 10, SpringLayout.WEST, scrollPaneMethodList);
		springLayout.putConstraint(SpringLayout.SOUTH, btnInvoke, 0, SpringLayout.NORTH, rigidArea_1);
		springLayout.putConstraint(SpringLayout.EAST, btnInvoke, -10, SpringLayout.EAST, scrollPaneMethodList);
		btnInvoke.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {
				try {
					submitInvokeInstanceOperation();
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
			}
		});
		frmCafRunner.getContentPane().add(btnInvoke);
	}
	
	private void createLblParam1() {
		// The label text is not just a caption. populateMethod writes a descriptor such as "String
		// path *" into it, and getPopulatedParameters parses that text to name and type the value
		// typed in the field below.
		lblParam1 = new JLabel("param1");
		springLayout.putConstraint(SpringLayout.NORTH, lblParam1, 0, SpringLayout.NORTH, scrollPaneMethodList);
		springLayout.putConstraint(SpringLayout.WEST, lblParam1, 10, SpringLayout.EAST, scrollPaneMethodList);
		springLayout.putConstraint(SpringLayout.EAST, lblParam1, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(lblParam1);
	}
	
	private void createTextAreaParam1() {
		textAreaParam1 = new JTextArea();
		textAreaParam1.setRows(1);
		springLayout.putConstraint(SpringLayout.NORTH, textAreaParam1, 0, SpringLayout.SOUTH, lblParam1);
		springLayout.putConstraint(SpringLayout.WEST, textAreaParam1, 0, SpringLayout.WEST, lblParam1);
		springLayout.putConstraint(SpringLayout.EAST, textAreaParam1, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(textAreaParam1);
	}
	
	private void createLblParam2() {
		lblParam2 = new JLabel("param2");
		springLayout.putConstraint(SpringLayout.NORTH, lblParam2, 10, SpringLayout.SOUTH, textAreaParam1);
		springLayout.putConstraint(SpringLayout.WEST, lblParam2, 0, SpringLayout.WEST, textAreaParam1);
		springLayout.putConstraint(SpringLayout.EAST, lblParam2, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(lblParam2);
	}
	
	private void createTextAreaParam2() {
		textAreaParam2 = new JTextArea();
		springLayout.putConstraint(SpringLayout.NORTH, textAreaParam2, 0, SpringLayout.SOUTH, lblParam2);
		springLayout.putConstraint(SpringLayout.WEST, textAreaParam2, 0, SpringLayout.WEST, lblParam2);
		springLayout.putConstraint(SpringLayout.EAST, textAreaParam2, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(textAreaParam2);
	}
	
	private void createLblParam3() {
		lblParam3 = new JLabel("param3");
		springLayout.putConstraint(SpringLayout.NORTH, lblParam3, 10, SpringLayout.SOUTH, textAreaParam2);
		springLayout.putConstraint(SpringLayout.WEST, lblParam3, 0, SpringLayout.WEST, textAreaParam2);
		springLayout.putConstraint(SpringLayout.EAST, lblParam3, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(lblParam3);
	}
	
	private void createTextAreaParam3() {
		textAreaParam3 = new JTextArea();
		springLayout.putConstraint(SpringLayout.NORTH, textAreaParam3, 0, SpringLayout.SOUTH, lblParam3);
		springLayout.putConstraint(SpringLayout.WEST, textAreaParam3, 0, SpringLayout.WEST, lblParam3);
		springLayout.putConstraint(SpringLayout.EAST, textAreaParam3, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(textAreaParam3);
	}
	
	private void createLblParam4() {
		lblParam4 = new JLabel("param4");
		springLayout.putConstraint(SpringLayout.NORTH, lblParam4, 10, SpringLayout.SOUTH, textAreaParam3);
		springLayout.putConstraint(SpringLayout.WEST, lblParam4, 0, SpringLayout.WEST, textAreaParam3);
		springLayout.putConstraint(SpringLayout.EAST, lblParam4, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(lblParam4);
	}
	
	private void createTextAreaParam4() {
		textAreaParam4 = new JTextArea();
		springLayout.putConstraint(SpringLayout.NORTH, textAreaParam4, 0, SpringLayout.SOUTH, lblParam4);
		springLayout.putConstraint(SpringLayout.WEST, textAreaParam4, 0, SpringLayout.WEST, lblParam4);
		springLayout.putConstraint(SpringLayout.EAST, textAreaParam4, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(textAreaParam4);
	}
	
	private void createLblStatus() {
		lblStatus = new JLabel("Status");
		springLayout.putConstraint(SpringLayout.NORTH, lblStatus, 0, SpringLayout.SOUTH, rigidArea_1);
		springLayout.putConstraint(SpringLayout.WEST, lblStatus, 0, SpringLayout.WEST, rigidArea);
		frmCafRunner.getContentPane().add(lblStatus);
	}
	
	private void createTextAreaStatus() {
		textAreaStatus = new JTextArea();
		// Read-only; only the handlers write messages here.
		textAreaStatus.setEditable(false);
		springLayout.putConstraint(SpringLayout.NORTH, textAreaStatus, 0, SpringLayout.SOUTH, rigidArea_1);
		springLayout.putConstraint(SpringLayout.WEST, textAreaStatus, 10, SpringLayout.EAST, lblStatus);
		springLayout.putConstraint(SpringLayout.EAST, textAreaStatus, 0, SpringLayout.EAST, rigidArea);
		frmCafRunner.getContentPane().add(textAreaStatus);
	}
	
	private void createLblManifest() {
		// Entries are "name | type | uri" strings added by findAttachment, and the double-click
		// handler below splits them back on '|'.
		lblManifest = new JLabel("Manifest (name | type | uri)");
		springLayout.putConstraint(SpringLayout.NORTH, lblManifest, 10, SpringLayout.SOUTH, textAreaStatus);
		springLayout.putConstraint(SpringLayout.WEST, lblManifest, 0, SpringLayout.WEST, rigidArea);
		frmCafRunner.getContentPane().add(lblManifest);
	}
	
	private void createManifestList() {
		listManifestModel = new DefaultListModel(); 
		listManifest = new JList(listManifestModel);
		listManifest.setSelectedIndex(-1);
		listManifest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		frmCafRunner.getContentPane().add(listManifest);
		
		scrollPaneManifestList = new JScrollPane(listManifest);
		springLayout.putConstraint(SpringLayout.NORTH, scrollPaneManifestList, 0, SpringLayout.SOUTH, lblManifest);
		springLayout.putConstraint(SpringLayout.WEST, scrollPaneManifestList, 0, SpringLayout.WEST, rigidArea);
		springLayout.putConstraint(SpringLayout.SOUTH, scrollPaneManifestList, 0, SpringLayout.NORTH, rigidArea_2);
		springLayout.putConstraint(SpringLayout.EAST, scrollPaneManifestList, 0, SpringLayout.EAST, rigidArea);
		
		listManifest.addMouseListener(new MouseAdapter() {
		    public void mouseClicked(MouseEvent e) {
		    	try {
					if (e.getClickCount() == 2) {
						// When the platform has no Desktop support, a double-click does nothing.
						if (Desktop.isDesktopSupported()) {
							String selected = (String)listManifest.getSelectedValue();
							String[] manifestTokens = selected.split("\\|");
							// Exactly three tokens are needed, so an attachment name or type
							// containing '|' makes the entry unusable.
							if (manifestTokens.length != 3) {
								throw new CafException("manifest has a bad format (" + manifestTokens.length + ") - " + selected);
							}
							
							String uri = manifestTokens[2].trim();
							// The uri must split into exactly two parts on ':'; e.g.
							// "file:/out/a.xml" gives "file" and "/out/a.xml". A path that itself
							// contains ':' gives three parts and is rejected. getFileFromUri, by
							// contrast, keeps everything after the first colon.
							String[] uriTokens = uri.split(":");
							if (uriTokens.length != 2) {
								throw new CafException("uri has a bad format (" + uriTokens.length + ") - " + uri);
							}

							String protocol = uriTokens[0];
							String path = uriTokens[1];
							
							if (!protocol.equals("file")) {
								throw new CafException("Only local files are currently supported - " + uri);
							}
							
							File filePath = new File(path);
							if (!filePath.exists()) {
								throw new CafException("File not found - " + filePath.getAbsolutePath());
							}

							// A failure to launch the viewer is only logged as a warning, and the
							// status area is left unchanged.
							try {
							    Desktop.getDesktop().open(filePath);
							}
							catch (IOException ex) {
								_log.warn("Caught exception", ex);
							}
						}
					}
				}
				catch (Exception ex) {
					_log.fatal("Caught Exception", ex);
					textAreaStatus.setText(ex.getMessage());
				}
		    }
		});
		frmCafRunner.getContentPane().add(scrollPaneManifestList);
	}
	
	private void createMenu() {
		menuBar = new JMenuBar();
		frmCafRunner.setJMenuBar(menuBar);
		
		mnEdit = new JMenu("Edit");
		menuBar.add(mnEdit);
		
		mntmRefresh = new JMenuItem("Refresh");
		// The Refresh item, bound to F5 with no modifier, hands its action to a MenuActionListener
		// built with this window.
		mntmRefresh.addActionListener(new MenuActionListener(this));
		mntmRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		mnEdit.add(mntmRefresh);
	}
	
	/**
	 * Walks the response for attachments: the optional top-level collection may carry a stderr
	 * file, and each manifest's collection may carry a cdif result file. Returns a map whose
	 * "cdif" key holds all result paths joined with ':', plus "stderr" with that file's absolute
	 * path when one was found.
	 */
	private Map<String, String> processResponse(XmlElement responseRoot) {
		ValidateParameter.NotNull("responseRoot", responseRoot);
		
		String resultFiles = "";
		
		File stderrFile = null;
		XmlElement topAttachmentCollection = responseRoot.findOptionalChild("attachmentCollection");
		if (topAttachmentCollection != null) {
			stderrFile = findAttachment(topAttachmentCollection, "stderr");
		}
		
		XmlElement manifestCollection = responseRoot.findRequiredChild("manifestCollection");
		List<XmlElement> manifests = manifestCollection.findRequiredChildren("manifest");
		for (XmlElement manifest : manifests) {
			XmlElement attachmentCollection = manifest.findRequiredChild("attachmentCollection");
			
			File resultFile = findAttachment(attachmentCollection, "cdif");
			if (resultFile != null) {
				// Each path gets a trailing ':', so manifests with /out/a.xml and /out/b.xml give
				// "/out/a.xml:/out/b.xml:". split later drops the empty last token.
				resultFiles += resultFile.getAbsolutePath() + ":";
			}
		}
		
		// Reached when no manifest carried a cdif attachment. refresh then shows this message and
		// leaves the class list empty.
		if (resultFiles == "") {
			throw new CafException("manifest does not contain useable attachment - " + responseRoot.getPathStr());
		}
		
		Map<String, String> rc = new HashMap<String, String>();
		rc.put("cdif", resultFiles);
		
		if (stderrFile != null) {
			_log.debug("Found stderr file in manifest - " + stderrFile.getAbsolutePath());
			rc.put("stderr", stderrFile.getAbsolutePath());
		}
		
		return rc;
	}
	
	/**
	 * Adds one "name | type | uri" line to the manifest list for every attachment in the
	 * collection. Returns the file of the last attachment whose type equals content exactly,
	 * case-sensitive, or null when none matches or there are no attachment children.
	 */
	private File findAttachment(XmlElement attachmentCollection, String content) {
		ValidateParameter.NotNull("attachmentCollection", attachmentCollection);
		ValidateParameter.NotNullOrEmpty("content", content);
		
		File rc = null;

		List<XmlElement> attachments = attachmentCollection.findOptionalChildren("attachment");
		if (attachments != null) {
			for (XmlElement attachment : attachments) {
				String name = attachment.findRequiredAttribute("name");
				String type = attachment.findRequiredAttribute("type");
				String uri = attachment.findRequiredAttribute("uri");
				
				listManifestModel.addElement(name + " | " + type + " | " + uri);
				if (type.contentEquals(content)) {
					rc = getFileFromUri(uri);
				}
			}
		}
		return rc;
	}
	
	/**
	 * Reparses every cdif file listed in _resultFiles and merges their classes into one map. The
	 * schema element is the root itself when it is named schema in any case, otherwise a child
	 * named "schema" or "Schema". Files without one are logged and skipped. A class key seen in a
	 * later file replaces the earlier entry, and a repeated method name replaces the earlier
	 * method.
	 */
	private Map<String, Map<String, Set<String>>> parseSchema() {
		ValidateParameter.NotNullOrEmpty("_resultFiles", _resultFiles);
		
		Map<String, Map<String, Set<String>>> rc = new HashMap<String, Map<String, Set<String>>>();
		
		// Paths must not contain ':', since it is the separator. The trailing ':' yields no empty
		// entry, because split drops trailing empty strings.
		String[] resultFiles = _resultFiles.split(":");
		for (String resultFile : resultFiles) {
			XmlElement resultsRoot = XmlUtils.parseFile(new File(resultFile));
			
			XmlElement schema = null;
			if (resultsRoot.getName().equalsIgnoreCase("schema")) {
				schema = resultsRoot;
			}
			else {
				schema = resultsRoot.findOptionalChild("schema");
				if (schema == null) {
					schema = resultsRoot.findOptionalChild("Schema");
				}
			}
			
			if (schema != null) {
				List<XmlElement> classes = schema.findRequiredChildren("class");
				for (XmlElement classXml : classes) {
					String classNamespace = classXml.findRequiredAttribute("namespace");
					String className = classXml.findRequiredAttribute("name");
					String classVersion = classXml.findRequiredAttribute("version");
					
					String fullClass = classNamespace + " | " + className + " | " + classVersion;
					// HashMaps keep no document order, so populateSchema and populateClass list
					// classes and methods in hash iteration order.
					Map<String, Set<String>> classMap = new HashMap<String, Set<String>>();
					
					List<XmlElement> methods = classXml.findOptionalChildren("method");
					if (methods != null) {
						for (XmlElement method : methods) {
							String methodName = method.findRequiredAttribute("name");
							// A HashSet keeps no schema order, so populateMethod fills the four
							// parameter fields in set iteration order. Identical descriptors
							// collapse into one.
							Set<String> methodParameters = new HashSet<String>();
							
							List<XmlElement> parameters = method.findOptionalChildren("parameter");
							if (parameters != null) {
								for (XmlElement parameter : parameters) {
									String parameterName = parameter.findRequiredAttribute("name");
									String parameterType = parameter.findRequiredAttribute("type");
									String parameterIsOptional = parameter.findOptionalAttribute("isOptional");
									String optionalStr = "";
									// A parameter counts as required, marked '*', when isOptional
									// is absent, empty or contains "false". Type String, name path
									// and no isOptional give "String path *"; isOptional="true"
									// gives "String path " with a trailing space.
									if (parameterIsOptional == null || parameterIsOptional.isEmpty() || parameterIsOptional.contains("false")) {
										optionalStr = "*";
									}
									
									String fullParameter = parameterType + " " + parameterName + " " + optionalStr;
									methodParameters.add(fullParameter);
								}
							}
							
							classMap.put(methodName, methodParameters);
						}
					}
					
					rc.put(fullClass, classMap);
				}
			}
			else {
				_log.warn("Schema not found - " + resultFile);
			}
		}
		
		return rc;
	}
	
	/**
	 * Lists every class key of _schema. When there is at least one, it enables Collect Instances
	 * and selects the first class, which makes the class listener fill methods and instances. With
	 * no schema, the list stays empty and Collect Instances stays disabled, as refresh left it.
	 */
	private void populateSchema() {
		listClassModel.clear();
		listClass.setSelectedIndex(-1);
		
		if (_schema == null || _schema.isEmpty()) {
			_log.warn("Schema is null or empty");
		}
		else {
			for (String classKey : _schema.keySet()) {
				listClassModel.addElement(classKey);
			}
			btnCollectInstances.setEnabled(true);
			listClass.setSelectedIndex(0);
		}
	}
	
	/**
	 * Shows the methods of the first selected class and selects the first one, which fires
	 * populateMethod. Class entries come from _schema's keys, so the lookup finds a map. A class
	 * without methods leaves the method list empty.
	 */
	private void populateClass() {
		listMethodModel.clear();
		listMethod.setSelectedIndex(-1);
		
		if (listClass.getSelectedIndex() > -1) {
			String className = (String)listClass.getSelectedValue();
			Map<String, Set<String>> classMap = _schema.get(className);
			if (!classMap.isEmpty()) {
				for (String methodKey : classMap.keySet()) {
					listMethodModel.addElement(methodKey);
				}
				listMethod.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Rebuilds the instance list for the first selected class by reparsing every result file whose
	 * root element is named cdif. Under DefinitionObjectCollection, each child named after the
	 * class's middle token is one instance. Its children flagged Key="True" with a non-empty value
	 * form the entry; e.g. key properties Name=vm1 and Id=7 give "Name=vm1 | Id=7 | ". Instances
	 * without such keys are skipped.
	 */
	private void populateInstance() {
		ValidateParameter.NotNullOrEmpty("_resultFiles", _resultFiles);

		listInstanceModel.clear();
		listInstance.setSelectedIndex(-1);
		
		boolean isInstanceAdded = false;
		String[] resultFiles = _resultFiles.split(":");
		for (String resultFile : resultFiles) {
			XmlElement resultsRoot = XmlUtils.parseFile(new File(resultFile));

			if (listClass.getSelectedIndex() > -1) {
				String fullClass = (String)listClass.getSelectedValue();

				if (resultsRoot.getName().contentEquals("cdif")) {
					String[] tokens = parseFullClass(fullClass);
					String className = tokens[1].trim();

					XmlElement dfnObjs = resultsRoot.findRequiredChild("DefinitionObjectCollection");
					List<XmlElement> instances = dfnObjs.findRequiredChildren(className);
					for (XmlElement instance : instances) {
						String instanceKeys = "";
						List<XmlElement> properties = instance.getAllChildren();
						for (XmlElement property : properties) {
							String keyValue = property.findOptionalAttribute("Key");
							if (keyValue != null && keyValue.contentEquals("True")) {
								String name = property.getName();
								String value = property.getValue();

								if (value != null && !value.isEmpty()) {
									instanceKeys += name + "=" + value + " | ";
								}
							}
						}

						if (!instanceKeys.isEmpty()) {
							isInstanceAdded = true;
							listInstanceModel.addElement(instanceKeys);
						}
					}
				}
			}
		}
		
		// Only ever enables Invoke and selects the first instance. When nothing was added, the
		// button keeps whatever state it had.
		if (isInstanceAdded) {
			btnInvoke.setEnabled(true);
			listInstance.setSelectedIndex(0);
		}
	}
	
	/**
	 * Resets all four labels to "Not Used", the marker getPopulatedParameters uses to skip a
	 * field. It then writes the selected method's descriptors into them in set order. A fifth or
	 * later parameter is only logged, so it cannot be sent from this window. Text already typed
	 * into the fields is kept when the method changes.
	 */
	private void populateMethod() {
		lblParam1.setText("Not Used");
		lblParam2.setText("Not Used");
		lblParam3.setText("Not Used");
		lblParam4.setText("Not Used");

		if (listClass.getSelectedIndex() > -1 && listMethod.getSelectedIndex() > -1) {
			String className = (String)listClass.getSelectedValue();
			String methodName = (String)listMethod.getSelectedValue();
			
			Map<String, Set<String>> classMap = _schema.get(className);
			if (classMap.isEmpty()) {
				throw new CafException("className not found - " + className);
			}
			
			Set<String> methodParameters = classMap.get(methodName);
			if (!methodParameters.isEmpty()) {
				int cnt = 0;
				for (String parameter : methodParameters) {
					switch (cnt) {
						case 0:
							lblParam1.setText(parameter);
							break;
						case 1:
							lblParam2.setText(parameter);
							break;
						case 2:
							lblParam3.setText(parameter);
							break;
						case 3:
							lblParam4.setText(parameter);
							break;
						default:
							_log.warn("Too many parameters for UI - " + className + "::" + methodName + "::" + parameter);
							break;
					}
					cnt++;
				}
			}
		}
	}
	
	/**
	 * Builds outputDir/areaDir/clientId/requestId, plus one more level for smid when it is given,
	 * then creates the folder. With outputDir "out" and area "providerHost" this gives
	 * out/providerHost/<client id>/<request id>/<smid>. runCmd and refresh both use it, so request
	 * and response folders line up.
	 */
	private static File buildOutputDir(AppConfig appConfig, String areaDir, UUID clientId, UUID requestId, UUID smid) {
		ValidateParameter.NotNull("appConfig", appConfig);
		ValidateParameter.NotNullOrEmpty("areaDir", areaDir);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		
		String outputDir = appConfig.findRequiredString("outputDir");
		File rc = FileSystemUtils.buildPath(new File(outputDir), areaDir, clientId.toString(), requestId.toString());
		if (smid != null) {
			rc = FileSystemUtils.buildPath(rc, smid.toString());
		}
		FileSystemUtils.createDirectory(rc);
		
		return rc;
	}
	
	/**
	 * Writes each request XML as request.xml in its own emptied folder, then runs the area command
	 * once for all of them and waits for it. Each folder comes from the clientId, requestId and
	 * optional smid attributes of the request's root, so a request without smid lands directly in
	 * the request-id folder.
	 */
	private static void runCmd(AppConfig appConfig, String areaDir, List<String> requestMemCollection, File cmdPath, Component component, String client, int numExpectedEvents) {
		ValidateParameter.NotNull("appConfig", appConfig);
		ValidateParameter.NotNullOrEmpty("areaDir", areaDir);
		ValidateParameter.NotNullOrEmpty("requestMemCollection", requestMemCollection);
		ValidateParameter.NotNull("cmdPath", cmdPath);
		ValidateParameter.NotNull("component", component);
		
		String requestPaths = "";
		for (String requestMem : requestMemCollection) {
			XmlElement root = XmlUtils.parseString(requestMem);
			String smidStr = root.findOptionalAttribute("smid");
			UUID smid = (smidStr != null && !smidStr.isEmpty()) ? UUID.fromString(smidStr) : null;
			File outputDir = buildOutputDir(appConfig, areaDir, UUID.fromString(root.findRequiredAttribute("clientId")), UUID.fromString(root.findRequiredAttribute("requestId")), smid);
			
			FileSystemUtils.recursiveRemoveDirectory(outputDir);
			FileSystemUtils.createDirectory(outputDir);
			
			File requestFile = FileSystemUtils.buildPath(outputDir, "request.xml");
			_log.debug("Writing request file - " + requestFile.getAbsolutePath());
			FileSystemUtils.saveTextFile(requestFile, requestMem);
			requestPaths += requestFile.getAbsolutePath() + ":";
		}
		
		File mainOutputDir = FileSystemUtils.buildPath(new File(appConfig.findRequiredString("outputDir")), areaDir);
		File stdoutFile = FileSystemUtils.buildPath(mainOutputDir, "stdout_client");
		// The command's output goes to stdout_client and stderr_client in the area folder, shared
		// by all requests of that area.
		File stderrFile = FileSystemUtils.buildPath(mainOutputDir, "stderr_client");
		
		// For example, two machines give "--request /o/a/request.xml:/o/b/request.xml:
		// --intervalSleepMs 500 --totalIntervals 20 --numEvents 2", followed by " --client
		// multiPme" in the multi-PME area.
		String args = "--request " + requestPaths + " --intervalSleepMs 500 --totalIntervals 20 --numEvents " + numExpectedEvents;
		if (client != null && !client.isEmpty()) {
			args += " --client " + client;
		}
		
		try {
			// The call blocks the event thread until the command ends. The default cursor is
			// restored in finally, so it is reset even when the run throws.
			component.setCursor(_busyCursor);
			ProcessUtils.runSync(cmdPath, args, stdoutFile, stderrFile);
		}
		finally {
			component.setCursor(_defaultCursor);
		}
	}
	
	/**
	 * Drops everything up to the first ':' without checking the scheme: "file:/o/a.xml" gives
	 * /o/a.xml, and "file:/o/x:y" gives /o/x:y. A uri with no colon throws.
	 */
	private File getFileFromUri(String uri) {
		int colonPos = uri.indexOf(':');
		if (colonPos == -1) {
			throw new CafException("Invalid URI - uri: " + uri);
		}
		
		return new File(uri.substring(colonPos + 1));
	}
	
	/**
	 * " ns | Vm | 1.0 " splits on '|' into "ns", "Vm" and "1.0" after trimming. Any count other
	 * than three throws, so namespace, name and version must not contain '|'.
	 */
	private static String[] parseFullClass(String fullClass) {
		ValidateParameter.NotNullOrEmpty("fullClass", fullClass);
		
		String trimmedFullClass = fullClass.trim();
		String[] tokens = trimmedFullClass.split("\\|");
		if (tokens.length != 3) {
			throw new CafException("className bad format (" + tokens.length + ") - " + trimmedFullClass);
		}
		
		tokens[0] = tokens[0].trim();
		tokens[1] = tokens[1].trim();
		tokens[2] = tokens[2].trim();
		return tokens;
	}
	
	private static FullyQualifiedClass createFullyQualifiedClass(String fullClass) {
		ValidateParameter.NotNullOrEmpty("fullClass", fullClass);
		
		String[] classTokens = parseFullClass(fullClass);
		return new FullyQualifiedClass(classTokens[0], classTokens[1], classTokens[2]);
	}
	
	/**
	 * Throws when no method is selected, which stops an invoke before runCmd writes any folder.
	 */
	private String getSelectedMethod() {
		String methodName = (String)listMethod.getSelectedValue();
		if (methodName == null) {
			throw new CafException("methodName not selected");
		}
		methodName = methodName.trim();
		
		return methodName;
	}
	
	/**
	 * Parses each selected entry back into keys. "Name=vm1 | Id=7 | " is trimmed to "Name=vm1 |
	 * Id=7 |", split on '|' into "Name=vm1 " and " Id=7 " (split drops the trailing empty piece),
	 * and each piece is split on '=' into a trimmed key and value. No selection throws.
	 */
	private Set<Set<InstanceKey>> getSelectedInstances() {
		Object[] instances = listInstance.getSelectedValues();
		if (instances.length == 0) {
			throw new CafException("instances not selected");
		}
		
		Set<Set<InstanceKey>> instanceKeyCollection = new HashSet<Set<InstanceKey>>();
		for (Object instanceObj : instances) {
			String instance = (String)instanceObj;
			instance = instance.trim();
			
			String[] instanceTokens = instance.split("\\|");
			if (instanceTokens.length == 0) {
				throw new CafException("instance has a bad format (" + instanceTokens.length + ") - " + instance);
			}
	
			// A TreeSet orders the keys of one instance, which needs InstanceKey to be comparable.
			// The outer HashSet drops instances whose key sets are equal.
			Set<InstanceKey> instanceKeySet = new TreeSet<InstanceKey>();
			for (String fullInstanceKey : instanceTokens) {
				fullInstanceKey = fullInstanceKey.trim();
				
				// A value containing '=' splits into more than two parts and is rejected.
				String[] instanceKeyTokens = fullInstanceKey.split("=");
				if (instanceKeyTokens.length != 2) {
					throw new CafException("parameter has a bad format (" + instanceKeyTokens.length + ") - " + fullInstanceKey);
				}
				
				String key = instanceKeyTokens[0].trim();
				String value = instanceKeyTokens[1].trim();
				
				InstanceKey instanceKey = new InstanceKey(key, value);
				instanceKeySet.add(instanceKey);
			}
			
			instanceKeyCollection.add(instanceKeySet);
		}
		
		return instanceKeyCollection;
	}
	
	/**
	 * A field is sent only when populateMethod gave its label a descriptor and the field holds
	 * text. An empty field for a required ('*') parameter is simply left out.
	 */
	private Set<Parameter> getPopulatedParameters() {
		Set<Parameter> parameterCollection = new HashSet<Parameter>();
		
		if (!lblParam1.getText().equals("Not Used") && !textAreaParam1.getText().isEmpty()) {
			Parameter parameter = createParameter(lblParam1.getText(), textAreaParam1.getText());
			parameterCollection.add(parameter);
		}
		if (!lblParam2.getText().equals("Not Used") && !textAreaParam2.getText().isEmpty()) {
			Parameter parameter = createParameter(lblParam2.getText(), textAreaParam2.getText());
			parameterCollection.add(parameter);
		}
		if (!lblParam3.getText().equals("Not Used") && !textAreaParam3.getText().isEmpty()) {
			Parameter parameter = createParameter(lblParam3.getText(), textAreaParam3.getText());
			parameterCollection.add(parameter);
		}
		if (!lblParam4.getText().equals("Not Used") && !textAreaParam4.getText().isEmpty()) {
			Parameter parameter = createParameter(lblParam4.getText(), textAreaParam4.getText());
			parameterCollection.add(parameter);
		}
		
		return parameterCollection;
	}
	
	/**
	 * Splits the descriptor on spaces: "String path *" gives type String and name path. The
	 * optional form "String path " still gives two tokens, because split drops trailing empties.
	 * Only String, SInt32, UInt32, SInt64, UInt64 and Boolean are accepted; any other type throws.
	 * The value text is passed on as typed.
	 */
	private static Parameter createParameter(String paramNameFull, String paramValue) {
		ValidateParameter.NotNullOrEmpty("paramNameFull", paramNameFull);
		ValidateParameter.NotNullOrEmpty("paramValue", paramValue);
		
		String[] paramNameFullTokens = paramNameFull.split(" ");
		if (paramNameFullTokens.length < 2) {
			throw new CafException("paramNameFull has a bad format (" + paramNameFullTokens.length + ") - " + paramNameFull);
		}
		
		String paramType = paramNameFullTokens[0];
		String paramName =paramNameFullTokens[1];
		
		Parameter parameter = null;
		if (paramType.equals("String")) {
			parameter = Parameter.newInstance(paramName, Parameter.Type.String, paramValue);
		}
		else if (paramType.equals("SInt32")) {
			parameter = Parameter.newInstance(paramName, Parameter.Type.SInt32, paramValue);
		}
		else if (paramType.equals("UInt32")) {
			parameter = Parameter.newInstance(paramName, Parameter.Type.UInt32, paramValue);
		}
		else if (paramType.equals("SInt64")) {
			parameter = Parameter.newInstance(paramName, Parameter.Type.SInt64, paramValue);
		}
		else if (paramType.equals("UInt64")) {
			parameter = Parameter.newInstance(paramName, Parameter.Type.UInt64, paramValue);
		}
		else if (paramType.equals("Boolean")) {
			parameter = Parameter.newInstance(paramName, Parameter.Type.Boolean, paramValue);
		}
		else {
			throw new CafException("ParamType invalid - paramNameFull: " + paramNameFull + ", paramName: " + paramName + ", paramType: " + paramType);
		}
		
		return parameter;
	}
	
	/**
	 * Targets every machine in the list, not only the selected one. An entry containing "local"
	 * maps to the local id, and any other must parse as a UUID. An empty list throws before any
	 * request is built.
	 */
	private List<UUID> getAllSmids() {
		List<UUID> rc = new ArrayList<UUID>();
		
		for (String machine : getAllFromList(listMachineModel)) {
			UUID smid = (machine.contains("local")) ? _localSmid : UUID.fromString(machine);
			rc.add(smid);
		}
		
		if (rc.isEmpty()) {
			throw new CafException("Machine list is empty");
		}
		
		return rc;
	}
	
	/**
	 * Copies the model's entries in list order, casting each to String.
	 */
	private List<String> getAllFromList(DefaultListModel listModel) {
		ValidateParameter.NotNull("listModel", listModel);
		
		List<String> rc = new ArrayList<String>();
		for (int cnt = 0; cnt < listModel.getSize(); cnt++) {
			rc.add((String)listModel.getElementAt(cnt));
		}
		
		return rc;
	}
	
	private void submitCollectSchema() {
		// The new request id is set first, so it changes even when a later step throws.
		_requestId = UUID.randomUUID();

		// Duplicate machines collapse in the set, and numEvents is the count of distinct machines.
		// Single-PME-style areas get one request per machine. The multi-PME area gets one request
		// for all machines plus the multiPme client flag. Provider Fx falls to the else branch and
		// throws.
		Set<UUID> smidCollection = new HashSet<UUID>(getAllSmids());
		int numEvents = smidCollection.size();
		String client = null;
		List<String> requestMemCollection = new ArrayList<String>();
		
		if (_area.equals(_providerHostArea) || _area.equals(_mgmtAgtArea) || _area.equals(_singlePmeCafClientArea)) {
			for (UUID smid : smidCollection) {
				String requestMem = createSinglePmeCSRequest(_clientId, _requestId, smid);
				requestMemCollection.add(requestMem);
			}
		}
		else if (_area.equals(_multiPmeCafClientArea)) {
			String requestMem = createMultiPmeCSRequest(_clientId, _requestId, smidCollection);
			requestMemCollection.add(requestMem);
			client = "multiPme";
		}
		else {
			throw new CafException("area not supported - " + _area);
		}

		runCmd(_appConfig, _areaDir, requestMemCollection, _cmdPath, frmCafRunner, client, numEvents);
		// After the command returns, shows the response for the selected machine.
		refresh(_requestId);		
	}
	
	/**
	 * Builds a request holding one collect-schema step for one machine, calling the helper in
	 * begin, add, end order, and serializes it to XML. runCmd later reads clientId, requestId and
	 * smid back from that XML's root.
	 */
	private static String createSinglePmeCSRequest(UUID clientId, UUID requestId, UUID smid) {
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		
		String rc = null;

		SinglePmeBatchRequestHelper helper = new SinglePmeBatchRequestHelper();
		helper.requestBegin(clientId, requestId, smid);
		helper.addCollectSchema();
		SinglePmeRequest singlePmeRequest = helper.requestEnd();
		rc = SinglePmeRequestFactory.createRequest(singlePmeRequest);

		return rc;
	}
	
	/**
	 * Same as the single-PME form, but one batch lists every machine id. batchBegin and batchEnd
	 * wrap the step inside requestBegin and requestEnd.
	 */
	private static String createMultiPmeCSRequest(UUID clientId, UUID requestId, Set<UUID> smidCollection) {
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
		
		String rc = null;

		MultiPmeBatchRequestHelper helper = new MultiPmeBatchRequestHelper();
		helper.requestBegin(clientId, requestId);
		helper.batchBegin(smidCollection);
		helper.addCollectSchema();
		helper.batchEnd();
		MultiPmeRequest multiPmeRequest = helper.requestEnd();
		rc = MultiPmeRequestFactory.createRequest(multiPmeRequest);
		
		return rc;
	}
	
	/**
	 * Same flow as submitCollectSchema, but each request asks for instances of every selected
	 * class. refresh replaces _resultFiles for any response whose cdif paths lack
	 * "InvokeInstanceMethod", so these result files are what populateInstance reads next.
	 */
	private void submitCollectInstances() {
		_requestId = UUID.randomUUID();

		Set<UUID> smidCollection = new HashSet<UUID>(getAllSmids());
		int numEvents = smidCollection.size();
		String client = null;
		List<String> requestMemCollection = new ArrayList<String>();
		
		if (_area.equals(_providerHostArea) || _area.equals(_mgmtAgtArea) || _area.equals(_singlePmeCafClientArea)) {
			for (UUID smid : smidCollection) {
				String requestMem = createSinglePmeCIRequest(_clientId, _requestId, smid, listClass.getSelectedValues());
				requestMemCollection.add(requestMem);
			}
		}
		else if (_area.equals(_multiPmeCafClientArea)) {
			String requestMem = createMultiPmeCIRequest(_clientId, _requestId, smidCollection, listClass.getSelectedValues());
			requestMemCollection.add(requestMem);
			client = "multiPme";
		}
		else {
			throw new CafException("area not supported - " + _area);
		}

		runCmd(_appConfig, _areaDir, requestMemCollection, _cmdPath, frmCafRunner, client, numEvents);
		refresh(_requestId);		
	}
	
	/**
	 * Adds one collect-instances step per selected class. createFullyQualifiedClass parses each
	 * list entry back into namespace, name and version.
	 */
	private static String createSinglePmeCIRequest(UUID clientId, UUID requestId, UUID smid, Object[] fullClasses) {
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNullOrEmpty("fullClasses", fullClasses);
		
		String rc = null;

		SinglePmeBatchRequestHelper helper = new SinglePmeBatchRequestHelper();
		helper.requestBegin(clientId, requestId, smid);
		for (Object fullClass : fullClasses) {
			FullyQualifiedClass fullyQualifiedClass = createFullyQualifiedClass((String)fullClass);
			helper.addCollectInstances(fullyQualifiedClass);
		}
		SinglePmeRequest singlePmeRequest = helper.requestEnd();
		rc = SinglePmeRequestFactory.createRequest(singlePmeRequest);

		return rc;
	}
	
	/**
	 * Multi-PME form: the same per-class steps inside one batch addressed to every machine id.
	 */
	private static String createMultiPmeCIRequest(UUID clientId, UUID requestId, Set<UUID> smidCollection, Object[] fullClasses) {
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
		ValidateParameter.NotNullOrEmpty("fullClasses", fullClasses);
		
		String rc = null;

		MultiPmeBatchRequestHelper helper = new MultiPmeBatchRequestHelper();
		helper.requestBegin(clientId, requestId);
		helper.batchBegin(smidCollection);
		for (Object fullClass : fullClasses) {
			FullyQualifiedClass fullyQualifiedClass = createFullyQualifiedClass((String)fullClass);
			helper.addCollectInstances(fullyQualifiedClass);
		}
		helper.batchEnd();
		MultiPmeRequest multiPmeRequest = helper.requestEnd();
		rc = MultiPmeRequestFactory.createRequest(multiPmeRequest);
		
		return rc;
	}
	
	/**
	 * Same flow again, sending the selected method, the filled parameter fields and all selected
	 * instances for every selected class. In the single-PME branch the selections are reread for
	 * each machine. Any of them throwing (no method, no instance, bad parameter type) stops the
	 * submit before runCmd writes folders.
	 */
	private void submitInvokeInstanceOperation() {
		_requestId = UUID.randomUUID();

		Set<UUID> smidCollection = new HashSet<UUID>(getAllSmids());
		int numEvents = smidCollection.size();
		String client = null;
		List<String> requestMemCollection = new ArrayList<String>();
		
		if (_area.equals(_providerHostArea) || _area.equals(_mgmtAgtArea) || _area.equals(_singlePmeCafClientArea)) {
			for (UUID smid : smidCollection) {
				String requestMem = createSinglePmeIIORequest(_clientId, _requestId, smid, listClass.getSelectedValues(), getSelectedMethod(), getPopulatedParameters(), getSelectedInstances());
				requestMemCollection.add(requestMem);
			}
		}
		else if (_area.equals(_multiPmeCafClientArea)) {
			String requestMem = createMultiPmeIIORequest(_clientId, _requestId, smidCollection, listClass.getSelectedValues(), getSelectedMethod(), getPopulatedParameters(), getSelectedInstances());
			requestMemCollection.add(requestMem);
			client = "multiPme";
		}
		else {
			throw new CafException("area not supported - " + _area);
		}

		runCmd(_appConfig, _areaDir, requestMemCollection, _cmdPath, frmCafRunner, client, numEvents);
		refresh(_requestId);		
	}
	
	/**
	 * Adds one invoke step per selected class, each with the same method name, parameter set and
	 * instance key sets. Parameters and instances are not validated here, so an empty parameter
	 * set is passed on as is.
	 */
	private static String createSinglePmeIIORequest(UUID clientId, UUID requestId, UUID smid, Object[] fullClasses, String methodName, Set<Parameter> methodParameters, Set<Set<InstanceKey>> instances) {
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNullOrEmpty("fullClasses", fullClasses);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		
		String rc = null;
		
		SinglePmeBatchRequestHelper helper = new SinglePmeBatchRequestHelper();
		helper.requestBegin(clientId, requestId, smid);
		for (Object fullClass : fullClasses) {
			FullyQualifiedClass fullyQualifiedClass = createFullyQualifiedClass((String)fullClass);
			helper.addInvokeInstanceOperation(fullyQualifiedClass, methodName, methodParameters, instances);
		}
		SinglePmeRequest singlePmeRequest = helper.requestEnd();
		rc = SinglePmeRequestFactory.createRequest(singlePmeRequest);

		return rc;
	}
	
	/**
	 * Multi-PME form of the invoke request: the same per-class steps inside one batch addressed to
	 * every machine id.
	 */
	private static String createMultiPmeIIORequest(UUID clientId, UUID requestId, Set<UUID> smidCollection, Object[] fullClasses, String methodName, Set<Parameter> methodParameters, Set<Set<InstanceKey>> instances) {
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
		ValidateParameter.NotNullOrEmpty("fullClasses", fullClasses);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		
		String rc = null;
		
		MultiPmeBatchRequestHelper helper = new MultiPmeBatchRequestHelper();
		helper.requestBegin(clientId, requestId);
		helper.batchBegin(smidCollection);
		for (Object fullClass : fullClasses) {
			FullyQualifiedClass fullyQualifiedClass = createFullyQualifiedClass((String)fullClass);
			helper.addInvokeInstanceOperation(fullyQualifiedClass, methodName, methodParameters, instances);
		}
		helper.batchEnd();
		MultiPmeRequest multiPmeRequest = helper.requestEnd();
		rc = MultiPmeRequestFactory.createRequest(multiPmeRequest);
		
		return rc;
	}
}
