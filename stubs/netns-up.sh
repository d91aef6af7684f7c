#!/bin/bash
# Test setup only, never for a real bus: makes the two network namespaces in which the project talks to
# the bus stand-in (stubs/BusStandIn.java) and starts the stand-in in renbelio-bus.
#   renbelio-pc  10.77.0.1/24 (rbp0)  <- veth ->  renbelio-bus 10.77.0.2/24 (rbd0)
# Nothing in renbelio-pc can reach any other network. Run as root; running it again is harmless.
# Extra arguments go to the stand-in (e.g. --devices 1541,2043). Log: $STANDIN_LOG, pid: $STANDIN_PID.
# Afterwards: ip netns exec renbelio-pc <program>;  stubs/standin-ctl.sh dump;  stubs/netns-down.sh
# It also starts stubs/HostsStandIn.java (updates.example, www.ticketservice.example) on 10.77.0.2 in renbelio-bus,
# with its folder $HOSTS_DIR (test firmware images, tool files, TLS keystore and trust store, kept tickets). Project
# programs reach it with: -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=/tmp/renbelio-hosts/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=renbelio   (surefire has them in pom.xml; for exec:java put them in MAVEN_OPTS)
# And it makes the pseudo-terminal /dev/ttyUSB7 ($RS485_PORT) for the project's USB RS485 path (socat, Debian package socat):
# the stand-in serves its devices on the other end ($RS485_DEV) with the RS485 framing as well.
set -euo pipefail

HERE=$(cd "$(dirname "$0")" && pwd)
LOG=${STANDIN_LOG:-/tmp/renbelio-standin.log}
PIDFILE=${STANDIN_PID:-/tmp/renbelio-standin.pid}

if [ "$(id -u)" != 0 ]; then
	echo "netns-up.sh: needs root" >&2
	exit 1
fi

has_ns() {
	ip netns list | awk '{print $1}' | grep -qx "$1"
}

for ns in renbelio-pc renbelio-bus; do
	has_ns "$ns" || ip netns add "$ns"
done

if ! ip -n renbelio-pc link show rbp0 >/dev/null 2>&1 || ! ip -n renbelio-bus link show rbd0 >/dev/null 2>&1; then
	# a half-made pair is removed first; both ends are created inside their namespaces
	ip -n renbelio-pc link del rbp0 2>/dev/null || true
	ip -n renbelio-bus link del rbd0 2>/dev/null || true
	ip link add rbp0 netns renbelio-pc type veth peer name rbd0 netns renbelio-bus
fi

# 'brd +' is required: without a broadcast address Java reports 0.0.0.0 and the project's broadcasts never arrive
ip -n renbelio-pc addr show dev rbp0 | grep -q 'inet 10.77.0.1/24' || ip -n renbelio-pc addr add 10.77.0.1/24 brd + dev rbp0
ip -n renbelio-bus addr show dev rbd0 | grep -q 'inet 10.77.0.2/24' || ip -n renbelio-bus addr add 10.77.0.2/24 brd + dev rbd0
for ns in renbelio-pc renbelio-bus; do
	ip -n "$ns" link set lo up
done
ip -n renbelio-pc link set rbp0 up
ip -n renbelio-bus link set rbd0 up

# a stand-in must not inherit the caller's descriptors: a 'flock 9' on /tmp/renbelio-pc.lock would stay held by it
detached() {
	local fd
	for fd in $(ls "/proc/$BASHPID/fd"); do
		[ "$fd" -gt 2 ] && eval "exec $fd>&-"
	done
	exec nohup "$@"
}

# ---- host stand-in (stubs/HostsStandIn.java) ----
HOSTS_DIR=${HOSTS_DIR:-/tmp/renbelio-hosts}
HOSTS_LOG=${HOSTS_LOG:-/tmp/renbelio-hosts.log}
HOSTS_PIDFILE=${HOSTS_PID:-/tmp/renbelio-hosts.pid}
# the WiFi address of the simulated devices: BusStandIn answers POST /updateFirmware there (port 80 of .2 is the hosts')
ip -n renbelio-bus addr show dev lo | grep -q 'inet 10.77.0.3/32' || ip -n renbelio-bus addr add 10.77.0.3/32 dev lo
mkdir -p "$HOSTS_DIR/www/firmware/latest" "$HOSTS_DIR/www/firmware/develop" "$HOSTS_DIR/tickets"
# a test firmware image (not a real firmware): 4000 bytes, at 0x100 a $MOD$ block with the type and the version
# bytes at +20/+21, where FirmwareUpdater.readLocalVersions reads them
mkfw() { # type major minor file
	local v
	v=$(printf '%d.%02d' "$2" "$3")
	{
		head -c 256 < <(yes "stand-in firmware $1 $v")
		printf '$MOD$%-15.15s' "$1"
		printf "\\x$(printf %02x "$2")\\x$(printf %02x "$3")"
		head -c 3722 < <(yes "$1 $v test image for the stand-ins")
	} >"$4"
}
mkfw SD6 1 6 "$HOSTS_DIR/www/firmware/latest/SD6.bin"
mkfw HBC 2 10 "$HOSTS_DIR/www/firmware/latest/HBC.bin"
mkfw SD6 1 7 "$HOSTS_DIR/www/firmware/develop/SD6.bin"
mkfw HBC 2 11 "$HOSTS_DIR/www/firmware/develop/HBC.bin"
# the tool's own update check: the same version as LoxoneController.version means "no update" (edit the file for a newer one)
sed -n 's/.*static String version = "\(.*\)";.*/\1/p' "$HERE/../001_renbelio/src/main/java/de/renbelio/gui/loxone/LoxoneController.java" \
	| head -n 1 | tr -d '\n' >"$HOSTS_DIR/www/LoxoneController.ver"
: >"$HOSTS_DIR/www/LoxoneControllerVersionCheck.php"
if [ ! -f "$HOSTS_DIR/www/LoxoneController.jar" ]; then
	mkdir -p "$HOSTS_DIR/tool"
	echo "placeholder of the stand-in, not the tool" >"$HOSTS_DIR/tool/README.txt"
	jar --create --file "$HOSTS_DIR/www/LoxoneController.jar" -C "$HOSTS_DIR/tool" README.txt
	jar --create --no-manifest --file "$HOSTS_DIR/www/LoxoneControllerUpdates.zip" -C "$HOSTS_DIR/tool" README.txt
fi
# self-signed certificate for www.ticketservice.example and updates.example; the project trusts it through truststore.p12 (password renbelio)
if [ ! -f "$HOSTS_DIR/truststore.p12" ] \
	|| ! keytool -list -v -keystore "$HOSTS_DIR/truststore.p12" -storepass renbelio 2>/dev/null | grep -q 'DNSName: updates.example'; then
	rm -f "$HOSTS_DIR/ticketservice.p12" "$HOSTS_DIR/truststore.p12"
	keytool -genkeypair -alias ticketservice -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.ticketservice.example \
		-ext SAN=dns:www.ticketservice.example,dns:updates.example -storetype PKCS12 -keystore "$HOSTS_DIR/ticketservice.p12" -storepass renbelio \
		-keypass renbelio >/dev/null 2>&1
	keytool -exportcert -rfc -alias ticketservice -keystore "$HOSTS_DIR/ticketservice.p12" -storepass renbelio \
		-file "$HOSTS_DIR/ticketservice.crt" >/dev/null 2>&1
	keytool -importcert -noprompt -alias ticketservice -file "$HOSTS_DIR/ticketservice.crt" -storetype PKCS12 \
		-keystore "$HOSTS_DIR/truststore.p12" -storepass renbelio >/dev/null 2>&1
fi
hosts_running() {
	[ -f "$HOSTS_PIDFILE" ] && kill -0 "$(cat "$HOSTS_PIDFILE")" 2>/dev/null && grep -q HostsStandIn "/proc/$(cat "$HOSTS_PIDFILE")/cmdline" 2>/dev/null
}
if hosts_running; then
	echo "host stand-in already running (pid $(cat "$HOSTS_PIDFILE"), log $HOSTS_LOG)"
else
	: >"$HOSTS_LOG"
	detached ip netns exec renbelio-bus java "$HERE/HostsStandIn.java" --root "$HOSTS_DIR/www" --tickets "$HOSTS_DIR/tickets" \
		--keystore "$HOSTS_DIR/ticketservice.p12" --storepass renbelio </dev/null >>"$HOSTS_LOG" 2>&1 &
	echo $! >"$HOSTS_PIDFILE"
	for _ in $(seq 1 300); do
		grep -q ' READY$' "$HOSTS_LOG" && break
		hosts_running || break
		sleep 0.1
	done
	if grep -q ' READY$' "$HOSTS_LOG"; then
		echo "host stand-in up in renbelio-bus (pid $(cat "$HOSTS_PIDFILE"), log $HOSTS_LOG)"
	else
		echo "host stand-in did not come up; last lines of $HOSTS_LOG:" >&2
		tail -n 20 "$HOSTS_LOG" >&2
		exit 1
	fi
fi

# ---- RS485 on a pseudo-terminal (stand-in for a USB RS485 adapter): socat joins two pseudo-terminals; the project opens
# $RS485_PORT (jSerialComm lists it as "PTY Device"), the stand-in reads and writes the other end $RS485_DEV ----
RS485_PORT=${RS485_PORT:-/dev/ttyUSB7}
RS485_DEV=${RS485_DEV:-/tmp/renbelio-rs485}
RS485_PIDFILE=${RS485_PID:-/tmp/renbelio-rs485.pid}
rs485_running() {
	[ -f "$RS485_PIDFILE" ] && kill -0 "$(cat "$RS485_PIDFILE")" 2>/dev/null && grep -q socat "/proc/$(cat "$RS485_PIDFILE")/cmdline" 2>/dev/null
}
if rs485_running; then
	echo "RS485 pseudo-terminal already there: $RS485_PORT <-> $RS485_DEV (socat pid $(cat "$RS485_PIDFILE"))"
elif ! command -v socat >/dev/null; then
	echo "warning: no socat (apt-get install -y socat), so no RS485 pseudo-terminal $RS485_PORT" >&2
elif [ -e "$RS485_PORT" ] && ! readlink "$RS485_PORT" | grep -q '^/dev/pts/'; then
	echo "warning: $RS485_PORT is not a pseudo-terminal link of ours: left alone, no RS485 pseudo-terminal" >&2
else
	rm -f "$RS485_PORT" "$RS485_DEV"
	detached ip netns exec renbelio-bus socat PTY,link="$RS485_PORT",rawer PTY,link="$RS485_DEV",rawer </dev/null >>/tmp/renbelio-rs485.log 2>&1 &
	echo $! >"$RS485_PIDFILE"
	for _ in $(seq 1 50); do
		[ -e "$RS485_PORT" ] && [ -e "$RS485_DEV" ] && break
		sleep 0.1
	done
	# a pty keeps no parity bit: when the project opens it again at 57600 8E1, nothing else changes and glibc's
	# tcsetattr reports EINVAL (jSerialComm's openPort fails). So the speed is set back every second, while socat runs.
	detached bash -c "while kill -0 $(cat "$RS485_PIDFILE") 2>/dev/null; do stty -F '$RS485_PORT' 38400 2>/dev/null; sleep 1; done" \
		</dev/null >/dev/null 2>&1 &
	echo "RS485 pseudo-terminal $RS485_PORT <-> $RS485_DEV (socat pid $(cat "$RS485_PIDFILE"); a stand-in started before it needs a restart)"
fi
RS485_ARGS=()
[ -e "$RS485_DEV" ] && RS485_ARGS=(--rs485 "$RS485_DEV")

running() {
	[ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && grep -q BusStandIn "/proc/$(cat "$PIDFILE")/cmdline" 2>/dev/null
}

if running; then
	echo "stand-in already running (pid $(cat "$PIDFILE"), log $LOG)"
	exit 0
fi

: >"$LOG"
# 'ip netns exec' execs java itself, so $! is the stand-in's pid
detached ip netns exec renbelio-bus java "$HERE/BusStandIn.java" "${RS485_ARGS[@]}" "$@" </dev/null >>"$LOG" 2>&1 &
echo $! >"$PIDFILE"

for _ in $(seq 1 300); do
	if grep -q ' READY$' "$LOG"; then
		echo "stand-in up in renbelio-bus (pid $(cat "$PIDFILE"), log $LOG)"
		exit 0
	fi
	if ! running; then
		break
	fi
	sleep 0.1
done
echo "stand-in did not come up; last lines of $LOG:" >&2
tail -n 20 "$LOG" >&2
exit 1
